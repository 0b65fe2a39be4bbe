/*
 * Holds the state for a bill details screen: the invoice shown, its remaining-amount text, two
 * loading statuses, and the results of invoice-details and payment-key requests. On creation, two
 * app flavors take the invoice from saved-state arguments, while the rest fetch it through
 * onTriggerEvent. Each repository flow is collected in viewModelScope. Every emission updates the
 * statuses and a LiveData result, and a successful details emission also replaces invoiceState and
 * remainingAmountText.
 */
package com.garnolio.fenrilin.presentation.ui.bills.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.domain.bills.InvoiceDetails
import com.garnolio.fenrilin.domain.bills.PaymentKey
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ValidateInput
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import billsdomain.BillRepository

class BillDetailsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: BillRepository,
    analytics: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
    private val communitySettings: CommunitySettings
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val detailsStatus = mutableStateOf(Status.DEFAULT)
    /**
     * These read the navigation arguments "invoice", "invoiceID" and "invoiceType", and each one
     * is null when absent.
     */
    private val passedInvoice: Invoice? = savedStateHandle.get("invoice")
    private val invoiceId: String? = savedStateHandle.get("invoiceID")
    private val invoiceType: InvoiceType? = savedStateHandle.get("invoiceType")
    val invoiceState = mutableStateOf(Invoice())
    private val invoiceDetailsResult = MutableLiveData<Resource<InvoiceDetails>>(null)
    val paymentKeyResult = MutableLiveData<Resource<PaymentKey>>(null)
    var amount = 0.0
    /**
     * This starts from a default Invoice(), so it shows that placeholder's amount until a real
     * invoice is set.
     */
    val remainingAmountText = mutableStateOf(invoiceState.value.invoiceRemainingAmount.toString())

    init {
        // SomaBay and Porto receive the invoice as an argument; other flavors load it by id
        if (FlavorParams.APP_ID == ApplicationID.SomaBay.appID || FlavorParams.APP_ID == ApplicationID.Porto.appID) {
            // If no invoice was passed, both statuses stay DEFAULT and invoiceState keeps the
            // empty Invoice.
            if (passedInvoice != null) {
                invoiceState.value = passedInvoice
                remainingAmountText.value = invoiceState.value.invoiceRemainingAmount.toString()
                status.value = Status.SUCCESS
                detailsStatus.value = Status.SUCCESS
            }
        } else {
            // For the other flavors, both invoiceID and invoiceType must be in saved state, or
            // construction throws a NullPointerException.
            onTriggerEvent(BillDetailsState.Initial.instance, invoiceId!!, invoiceType!!)
        }
    }

    private suspend fun getInvoiceDetails(
        invoiceId: String,
        invoiceType: InvoiceType
    ) {
        // launchIn starts collection in viewModelScope and returns at once, so this function
        // finishes before any emission arrives.
        repository.getInvoiceDetails(invoiceId, invoiceType).onEach {
            status.value = (it.status)
            detailsStatus.value = it.status
            invoiceDetailsResult.setValue(it)
            // Only SUCCESS replaces the invoice, so loading or error emissions leave the last
            // shown invoice and amount text in place.
            if (it.status == Status.SUCCESS) {
                invoiceState.value = it.data?.invoice!!
                remainingAmountText.value = invoiceState.value.invoiceRemainingAmount.toString()
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getPaymentKey(
        onlinePaymentRequestModel: OnlinePaymentRequestModel
    ) {
        // This flow updates status but not detailsStatus, so payment-key progress does not change
        // the details status.
        repository.getPaymentKey(onlinePaymentRequestModel).onEach {
            status.value = (it.status)
            paymentKeyResult.setValue(it)
        }.launchIn(viewModelScope)
    }


    val validation = mutableStateOf(ValidateInput.DEFAULT)

    /**
     * Which arguments are needed depends on the event: Initial needs invoiceId and invoiceType,
     * Error needs paymentRequest, and any other event does nothing.
     */
    fun onTriggerEvent(
        billDetailsEvents: BillDetailsState,
        invoiceId: String? = null,
        invoiceType: InvoiceType? = null,
        paymentRequest: OnlinePaymentRequestModel? = null,
    ) {
        // A coroutine is launched so the suspend helpers can be called from non-suspending UI
        // code.
        viewModelScope.launch {
            when (billDetailsEvents) {
                BillDetailsState.Initial.instance -> {
                    getInvoiceDetails(invoiceId!!, invoiceType!!)
                }
                BillDetailsState.Error.instance -> {
                    getPaymentKey(paymentRequest!!)
                }
                else -> {}
            }
        }
    }
}
