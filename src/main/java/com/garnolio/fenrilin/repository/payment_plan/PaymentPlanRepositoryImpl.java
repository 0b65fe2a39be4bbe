/*
 * Provides payment plan data as ApiFlow streams, covering units for a community, property plan
 * summaries and several kinds of per-unit payment plans. The injected constructor stores the
 * collaborators in public final fields. When the flow is collected, each method's lambda forwards
 * the collector, this repository, the ids and the continuation to a matching function in
 * PaymentPlanFlowsKt.
 */
package com.garnolio.fenrilin.repository.payment_plan;

import app.flow.dropwhile.ApiFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.paymentplan.mapper.PaymentPlanMapper;

import repository.PaymentPlanRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;

import javax.inject.Inject;

public final class PaymentPlanRepositoryImpl implements PaymentPlanRepository {

    public final ApiService apiService;
    public final PaymentPlanMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;


    @Inject
    public PaymentPlanRepositoryImpl(ApiService apiService,
                                     PaymentPlanMapper dataSource,
                                     ResourceProvider resourceProvider,
                                     NetworkManager contextProvider,
                                     HandleApiError handleApiError,
                                     PreferenceHelper preferenceHelper){

        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.handleApiError = handleApiError;

    }

    /**
     * ApiFlow is returned raw, so the element type is unchecked here and callers rely on the
     * helper emitting what they expect.
     */
    @Override
    public ApiFlow getUnits(final String communityId) {
        // The collector and continuation are cast to raw FlowCollector and Continuation to satisfy
        // the helper's parameter types; the casts do not change the objects.
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getUnitsFlow(
                (FlowCollector) collector, this, communityId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getPropertyPlanSummary(final String unitId,
                                          final String propertyId) {
        // unitId comes before propertyId both in the method and in the helper call; both are
        // strings, so the compiler would not catch a swap.
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getPropertyPlanSummaryFlow(
                (FlowCollector) collector, this, unitId, propertyId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getDorraPaymentPlan(final String unitId) {
        // getDorraPaymentPlan and getMarakezPaymentPlan differ only in which helper they call, and
        // each takes just the unit id.
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getDorraPaymentPlanFlow(
                (FlowCollector) collector, this, unitId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getMarakezPaymentPlan(final String unitId) {
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getMarakezPaymentPlanFlow(
                (FlowCollector) collector, this, unitId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getPropertyMaintenancePaymentPlan(final String unitId,
                                                     final String propertyId) {
        // Uses the same unit-then-property order as getPropertyPlanSummary, routed to the
        // maintenance plan helper.
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getPropertyMaintenancePaymentPlanFlow(
                (FlowCollector) collector, this, unitId, propertyId, (Continuation) continuation));
    }

    @Override
    public ApiFlow getPropertyPaymentPlan(final String unitId,
                                          final String propertyId) {
        return new ApiFlow<>((collector, continuation) -> PaymentPlanFlowsKt.getPropertyPaymentPlanFlow(
                (FlowCollector) collector, this, unitId, propertyId, (Continuation) continuation));
    }


}
