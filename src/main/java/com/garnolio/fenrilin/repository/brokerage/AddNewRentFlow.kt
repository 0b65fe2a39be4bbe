/*
 * Posts a new rent listing built from an AddUnitDetailsRequestModel and reports each stage to a
 * flow collector as Resource values. The repository supplies the connectivity check, strings, API
 * service and error handler.
 */
package com.garnolio.fenrilin.repository.brokerage

import app.brokerage.rentrequests.RentOpenRequestMapper
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel
import com.garnolio.marsaBaghush.R
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import network.Resource
import retrofit2.HttpException

class AddNewRentFlow(
    private val repository: BrokerageRepositoryImpl,
    private val requestModel: AddUnitDetailsRequestModel
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Status>>) {
        // check network connectivity
        if (!repository.dispatcher.isConnected()){
            // When offline, this Error is the only value emitted, with no Loading before it and no
            // request sent.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.no_internet_connection)))
            return
        }
        try {
            collector.emit(Resource.Loading())
            // Arguments are passed by position, so their order must match addRent's parameter
            // order.
            val data =
                repository.apiService.addRent(
                    requestModel.image,
                    requestModel.unitId,
                    requestModel.unitName,
                    requestModel.unitType,
                    requestModel.type,
                    requestModel.bedrooms,
                    requestModel.bathrooms,
                    requestModel.startDate,
                    requestModel.endDate,
                    requestModel.estimatedPrice,
                    requestModel.rentTerm,
                    requestModel.description,
                    requestModel.inspectionDates,
                    requestModel.email,
                    requestModel.name,
                    requestModel.contactNumber,
                    requestModel.altContactNumber,
                    requestModel.features,
                )
                collector.emit(Resource.Success(RentOpenRequestMapper.toStatusFromModel(data)))

        }catch (e: HttpException){
            // The handler's first value decides whether to retry, and its second is the message
            // sent with Failed.
            val handledError = repository.handleApiError.handleApiErrors(e)
            // retry the request when the error handler asks for it
            if (handledError.first) {
                // Returning emitAll forwards every value of a fresh addNewRent flow for the same
                // model, so the collector gets those values instead of Failed.
                return collector.emitAll(repository.addNewRent(requestModel))
            }
            e.printStackTrace()
            collector.emit(Resource.Failed(handledError.second))
        }
        catch (e: IOException){
            e.printStackTrace()
            // HttpException is caught above, so only other I/O failures reach this branch.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.network_error)))
        }
        catch (e: Exception){
            // This branch must stay last: any other exception gets the generic message and no
            // stack trace.
            collector.emit(Resource.Error(repository.resourceProvider.getString(R.string.generic_error)))
        }
    }
}
