/*
 * Holds the state for paying one violation bill, starting from the violation, unit and property
 * read from saved navigation arguments. A pay action builds a payment request from those values
 * and passes it to the repository. Each emission from the repository's flow updates the Compose
 * state fields and, on success, fires a one-shot event after storing the checkout URL and order
 * id.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.violations.Violation
import maintenancedomain.ViolationRepository
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ValidateInput
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel

@HiltViewModel
class BrisavanViolationDetailsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val repository: ViolationRepository
) : ViewModel() {

    /**
     * Read once from preferences at construction, so later preference changes are not reflected
     * here.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    // Navigation arguments restored from the saved state
    val violation = savedStateHandle.getLiveData("violationObject", Violation())

    val status = mutableStateOf(Status.DEFAULT)
    val postUrl = mutableStateOf("")
    val paymentOrderId = mutableStateOf("")

    /**
     * As with the violation, an empty default is used when the key is absent, so request fields
     * built from it may be null.
     */
    val unit = savedStateHandle.getLiveData("violationUnit", Unit())
    val property = savedStateHandle.getLiveData("violationProperty", PropertyItem())

    val validationStatus = mutableStateOf(ValidateInput.DEFAULT)
    val rate = mutableStateOf<String?>("")

    val amount = mutableStateOf("0")

    val message = mutableStateOf("")

    val dismissEvent = SingleLiveEvent<Boolean>()
    val paySuccessEvent = SingleLiveEvent<Boolean>()

    val paymentFailed = mutableStateOf(false)


    init {
        // This snapshot is taken once and is not refreshed when violation changes. If the
        // violation or its rate is null, Kotlin's toString on a nullable yields the text "null".
        rate.value = violation.value?.rate.toString()
    }

    fun onTriggerEvent(event: ViolationBillAction) {
        viewModelScope.launch {
            when (event) {
                // Only this action sends a request and every other action is ignored. The amount
                // comes from the violation's rate, not from the amount state.
                ViolationBillAction.PayViolationBill.INSTANCE -> {

                    val request = PayMaintenanceBillsRequestModel(
                        customerTrxId = violation.value?.caseNumber,
                        typePayment = "violation",
                        amount = violation.value?.rate,
                        unitName = property.value?.unitName,
                        unitId = unit.value?.id,
                        unitExternalId = unit.value?.externalId
                    )
                    payViolationBill(request)
                }

                else -> {

                }
            }
        }
    }

    suspend fun payViolationBill(model: PayMaintenanceBillsRequestModel) {
        repository
            .payMaintenanceBill(model)
            .onEach {
                // Status is written before branching, so every emission reaches the UI, including
                // statuses other than the ones handled below.
                status.value = it.status
                when (it.status) {
                    Status.SUCCESS -> {
                        // postUrl and paymentOrderId are set before paySuccessEvent, so observers
                        // of the event can already read them. A success without an order only
                        // updates status.
                        it.data?.order?.let {
                            it.checkoutData?.let {
                                postUrl.value = it.postUrl.toString()
                            }
                            it.paymentOrder?.let {
                                paymentOrderId.value = it.id.toString()
                            }
                            paySuccessEvent.value = true
                        }
                    }

                    Status.ERROR -> {
                        // ERROR and FAILED are handled alike, and paymentFailed is never cleared
                        // in this class.
                        paymentFailed.value = true
                    }
                    Status.FAILED -> {
                        paymentFailed.value = true

                    }

                    else -> {

                    }

                }
            }
            .launchIn(viewModelScope)
    }
}
