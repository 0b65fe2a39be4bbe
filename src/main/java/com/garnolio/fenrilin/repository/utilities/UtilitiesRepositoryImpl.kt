/*
 * Fetches utility data, bill lists and bill payment status, and submits bill payments over the
 * network, turning each outcome into a stream of Resource states. Every public method has the same
 * shape: a cold flow that checks connectivity, emits Loading, calls one ApiService endpoint, maps
 * the response through UtilitiesMapper and emits Success. HTTP failures go to HandleApiError,
 * which decides whether the whole flow is rebuilt and collected again or ends with a Failed
 * carrying the handler's message. Transport and other failures end with an Error holding a
 * localized string from ResourceProvider. So Failed marks HTTP status errors and Error marks
 * everything else.
 */
package com.garnolio.fenrilin.repository.utilities

import com.garnolio.fenrilin.domain.utilities.NorlaTra
import com.garnolio.fenrilin.domain.utilities.UtilityBills
import com.garnolio.fenrilin.domain.utilities.Utilities
import com.garnolio.fenrilin.domain.utilities.payment_status.Payment
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeOrderData
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.utility_bills.PayUtilityBillsRequestModel
import com.garnolio.marsaBaghush.R
import network.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import app.utilitymapping.UtilitiesMapper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import network.NetworkManager
import utilities.UtilitiesRepository
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

/**
 * Built by the injection component with its collaborators; every call returns a cold flow.
 */
class UtilitiesRepositoryImpl @Inject constructor(
    val apiService: ApiService,
    val mapper: UtilitiesMapper,
    val resourceProvider: ResourceProvider,
    val networkHelper: NetworkManager,
    val errorHandler: HandleApiError
) : UtilitiesRepository {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the connectivity check
     * and the API call; a clean run emits exactly two items, Loading then Success.
     */
    override fun getUtilities(lang: String): Flow<Resource<Utilities>> {
        return flow {
            // Checked before any emit, so with no connection the collector sees a single Error and
            // never a Loading.
            if (networkHelper.isNetworkAvailable()) {
                try {
                    // Emitted just before the suspending API call, so observers can show progress
                    // while the request is in flight.
                    emit(Resource.Loading())
                    val utilities =
                        mapper.toUtilities(apiService.getUtilities(lang))
                    emit(Resource.Success(utilities))
                } catch (exception: HttpException) {
                    // The handler returns a pair: the first part is read as the retry decision and
                    // the second as the message used on failure.
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        // A retry collects a brand-new flow from this same method rather than
                        // repeating the call in place. The new flow checks the network again and
                        // emits its own Loading, so one HTTP failure followed by success gives
                        // Loading, Loading, Success.
                        return@flow emitAll(getUtilities(lang))
                    }
                    exception.printStackTrace()
                    // Reached only when the handler declines to retry; the text comes from the
                    // handler, not from the string resources.
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    // The stack trace is printed, but the collector only receives the
                    // network_error string, not the exception's details.
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }

    /**
     * Follows the same state sequence as getUtilities; registrationNumber may be null and is
     * handed to the API unchanged.
     */
    override fun getNorlaTra(lang: String, registrationNumber: Int?): Flow<Resource<NorlaTra>> {
        return flow {
            if (networkHelper.isNetworkAvailable()) {
                try {
                    emit(Resource.Loading())
                    val utilities =
                        mapper.toNorlaTra(apiService.getNorlaTra(lang, registrationNumber))
                    emit(Resource.Success(utilities))
                } catch (exception: HttpException) {
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        // The retry keeps both original arguments, including a null
                        // registrationNumber.
                        return@flow emitAll(getNorlaTra(lang, registrationNumber))
                    }
                    exception.printStackTrace()
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }

    /**
     * Unlike getUtilities and getUtilityPreBills, this method maps the response through a call on
     * UtilitiesMapper itself rather than on the injected mapper instance.
     */
    override fun getUtilityBills(
        lang: String
    ): Flow<Resource<UtilityBills>> {
        return flow {
            if (networkHelper.isNetworkAvailable()) {
                try {
                    emit(Resource.Loading())
                    val utilities =
                        UtilitiesMapper.toUtilityBills(apiService.getUtilityBills(lang))
                    emit(Resource.Success(utilities))
                } catch (exception: HttpException) {
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        return@flow emitAll(getUtilityBills(lang))
                    }
                    exception.printStackTrace()
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }

    /**
     * Returns the same UtilityBills type as getUtilityBills, but reads a different endpoint and
     * maps it with toPreUtilityBills.
     */
    override fun getUtilityPreBills(
        lang: String
    ): Flow<Resource<UtilityBills>> {
        return flow {
            if (networkHelper.isNetworkAvailable()) {
                try {
                    emit(Resource.Loading())
                    val utilities =
                        mapper.toPreUtilityBills(apiService.getUtilityPreBills(lang))
                    emit(Resource.Success(utilities))
                } catch (exception: HttpException) {
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        return@flow emitAll(getUtilityPreBills(lang))
                    }
                    exception.printStackTrace()
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }

    /**
     * Queries payment status for the given jobs string and maps the reply into a Payment, which
     * the local named address holds.
     */
    override fun getBillsStatus(jobs: String): Flow<Resource<Payment>> {
        return flow {
            if (networkHelper.isNetworkAvailable()) {
                try {
                    emit(Resource.Loading())
                    val address =
                        UtilitiesMapper.toPayment(apiService.getBillsStatus(jobs))
                    emit(Resource.Success(address))
                } catch (exception: HttpException) {
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        // The same jobs string is sent again on retry, through a fresh flow.
                        return@flow emitAll(getBillsStatus(jobs))
                    }
                    exception.printStackTrace()
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }

    /**
     * Submits a payment using the caller's request model; a successful collection ends with the
     * mapped MakeOrderData.
     */
    override fun payUtilityBills(payUtilityBillsRequestModel: PayUtilityBillsRequestModel): Flow<Resource<MakeOrderData>> {
        return flow {
            if (networkHelper.isNetworkAvailable()) {
                try {
                    emit(Resource.Loading())
                    val address =
                        UtilitiesMapper.toMakeOrderData(apiService.payUtilityBills(payUtilityBillsRequestModel))
                    emit(Resource.Success(address))
                } catch (exception: HttpException) {
                    val (shouldRetry, message) = errorHandler.handleApiErrors(exception)
                    if (shouldRetry) {
                        // A retry sends the same request model again through a fresh flow, so this
                        // endpoint can be called more than once within one collection.
                        return@flow emitAll(payUtilityBills(payUtilityBillsRequestModel))
                    }
                    exception.printStackTrace()
                    emit(Resource.Failed(message))
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    emit(Resource.Error(resourceProvider.getString(R.string.network_error)))
                } catch (exception: Exception) {
                    emit(Resource.Error(resourceProvider.getString(R.string.generic_error)))
                }
            } else {
                // Without a connection no payment request is attempted at all.
                emit(Resource.Error(resourceProvider.getString(R.string.no_internet_connection)))
            }
        }
    }
}
