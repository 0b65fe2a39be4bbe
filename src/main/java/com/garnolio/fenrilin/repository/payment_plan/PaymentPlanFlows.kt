/*
 * Loads payment plan data into a Resource stream. Each public suspend function hands its collector
 * and repository to the private helper, together with a lambda that calls one ApiService endpoint
 * and maps the response into a domain type. The helper owns the whole emission order: first the
 * connectivity check, then Loading, then the call, then one terminal state. Most lambdas map
 * through the PaymentPlanMapper object. The Dorra plan is mapped through repository.dataSource
 * instead. The maintenance and property plans share a mapper and a result type but call different
 * endpoints.
 */
package com.garnolio.fenrilin.repository.payment_plan

import app.paymentplan.mapper.PaymentPlanMapper
import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.DorraPaymentPlan
import com.garnolio.fenrilin.domain.payment_plan.marakez.MarakezPaymentPlan
import com.garnolio.fenrilin.domain.payment_plan.payment_plan_summary.PaymentPlanSummary
import com.garnolio.fenrilin.domain.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlan
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector
import network.Resource
import java.io.IOException
import retrofit2.HttpException

/**
 * The blocks behind PaymentPlanRepositoryImpl's flows: offline gives one Error; otherwise Loading,
 * then Success with the mapped answer, Failed with the error handler's message for an HTTP error,
 * or Error for a transport or other failure.
 */
private suspend fun <T> FlowCollector<Resource<T>>.emitPaymentPlanCall(
    repository: PaymentPlanRepositoryImpl,
    call: suspend () -> T
) {
    // The connectivity check comes before Loading. An offline collector therefore sees a single
    // Error and no Loading state, and the call lambda never runs.
    if (!repository.contextProvider.isNetworkAvailable()) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
        return
    }
    try {
        // call() runs only after Loading has been emitted. Success is emitted only if the request
        // and the mapping inside the lambda both complete without throwing.
        emit(Resource.Loading())
        emit(Resource.Success(call()))
    } catch (e: HttpException) {
        // Of the pair the error handler returns, only the second element reaches the collector, as
        // the Failed message.
        val pair = repository.handleApiError.handleApiErrors(e)
        e.printStackTrace()
        emit(Resource.Failed(pair.second))
    } catch (e: IOException) {
        e.printStackTrace()
        emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
    } catch (e: Exception) {
        emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
    }
}

/**
 * The collector's type fixes the helper's T, here Units. The lambda's return value is what Success
 * carries.
 */
suspend fun getUnitsFlow(
    collector: FlowCollector<Resource<Units>>,
    repository: PaymentPlanRepositoryImpl,
    communityId: String
) = collector.emitPaymentPlanCall(repository) {
    PaymentPlanMapper.toUnits(repository.apiService.getUnits(communityId))
}

suspend fun getPropertyPlanSummaryFlow(
    collector: FlowCollector<Resource<PaymentPlanSummary>>,
    repository: PaymentPlanRepositoryImpl,
    unitId: String,
    propertyId: String?
) = collector.emitPaymentPlanCall(repository) {
    // propertyId may be null and is passed to the endpoint unchanged.
    PaymentPlanMapper.toPaymentPlanSummary(repository.apiService.getPaymentPlanSummary(unitId, propertyId))
}

suspend fun getDorraPaymentPlanFlow(
    collector: FlowCollector<Resource<DorraPaymentPlan>>,
    repository: PaymentPlanRepositoryImpl,
    unitId: String
) = collector.emitPaymentPlanCall(repository) {
    // This is the one plan in this file mapped by repository.dataSource rather than by the
    // PaymentPlanMapper object.
    repository.dataSource.toDorraPaymentPlan(repository.apiService.getDorraPaymentPlan(unitId))
}

suspend fun getMarakezPaymentPlanFlow(
    collector: FlowCollector<Resource<MarakezPaymentPlan>>,
    repository: PaymentPlanRepositoryImpl,
    unitId: String
) = collector.emitPaymentPlanCall(repository) {
    PaymentPlanMapper.toMarakezPaymentPlan(repository.apiService.getMarakezPaymentPlan(unitId))
}

/** The maintenance (fund) plan: the maintenance_payment endpoint. */
suspend fun getPropertyMaintenancePaymentPlanFlow(
    collector: FlowCollector<Resource<PropertyMaintenancePaymentPlan>>,
    repository: PaymentPlanRepositoryImpl,
    unitId: String,
    propertyId: String?
) = collector.emitPaymentPlanCall(repository) {
    // Same mapper and result type as getPropertyPaymentPlanFlow. Only the endpoint differs:
    // getPropertyFundPaymentPlan here, getPropertyPaymentPlan there.
    PaymentPlanMapper.toPropertyMaintenancePaymentPlan(
        repository.apiService.getPropertyFundPaymentPlan(unitId, propertyId)
    )
}

suspend fun getPropertyPaymentPlanFlow(
    collector: FlowCollector<Resource<PropertyMaintenancePaymentPlan>>,
    repository: PaymentPlanRepositoryImpl,
    unitId: String,
    propertyId: String?
) = collector.emitPaymentPlanCall(repository) {
    PaymentPlanMapper.toPropertyMaintenancePaymentPlan(
        repository.apiService.getPropertyPaymentPlan(unitId, propertyId)
    )
}
