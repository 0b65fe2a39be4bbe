/*
 * Holds the state for a screen that checks whether a typed phone number can be used for an
 * installment payment of a property invoice. The property and transaction arrive as JSON in saved
 * state and are parsed once at construction. The number is checked by validatePhoneNumber, then
 * buildRequestBody combines it with the parsed data, and onTriggerEvent sends that body through
 * checkForBnPl. Results come back into Compose state and LiveData fields that the screen observes.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import valudomain.CheckBnplRepository
import app.util.SingleLiveEvent
import app.util.StringUtils
import app.jalvirex.InstallmentEvent
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.ValuTransactionData
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentDataModel
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class UserNumberVerificationViewModel @Inject constructor(
        preferenceHelper: PreferenceHelper,
        val resourceProvider: ResourceProvider,
        communitySettings: CommunitySettings,
        financialBlockSettings: FinancialBlockSettings?,
        private val repository: CheckBnplRepository,
        savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val errorMessage = SingleLiveEvent<String>()
    val hasError = mutableStateOf(false)
    val notRegisteredMessage = mutableStateOf("")
    val phoneNumber = mutableStateOf("")
    /**
     * The first value is true when an error should show, and the second is the message for it; a
     * number that passes gives (false, "").
     */
    val phoneValidation = mutableStateOf(Pair(false, ""))
    /**
     * Keeps its default value unless the "property" entry in saved state holds non-empty JSON.
     */
    var propertyItem = PropertyItem()
    var transactionData: ValuTransactionData = ValuTransactionData()
    /**
     * Becomes non-null only after a successful check whose first payment option has no error.
     */
    val installmentData = MutableLiveData<ValuInstallmentDataModel?>(null)
    val isNotRegistered = mutableStateOf(false)

    init {
        // Both entries fall back to an empty string, so a missing key skips parsing and the
        // default objects stay in use.
        val propertyStr = savedStateHandle.getLiveData("property", String())
        val payloadDataStr = savedStateHandle.getLiveData("payload_data", String())
        if (propertyStr.value.isNullOrEmpty().not()) {
            propertyItem = Gson().fromJson(propertyStr.value, PropertyItem::class.java)
        }
        if (payloadDataStr.value.isNullOrEmpty().not()) {
            transactionData = Gson().fromJson(payloadDataStr.value, ValuTransactionData::class.java)
        }
    }

    /**
     * Only CheckUserNumberEvent starts a check; any other event launches a coroutine that does
     * nothing.
     */
    fun onTriggerEvent(event: InstallmentEvent, body: CheckForBnPlRequestBody) {
        viewModelScope.launch {
            when (event) {
                InstallmentEvent.CheckUserNumberEvent.INSTANCE -> {
                    checkForBnPl(body)
                }
                else -> {}
            }
        }
    }

    /**
     * launchIn starts collecting in viewModelScope and returns at once, so the result arrives
     * later through the state fields, not when this call returns.
     */
    suspend fun checkForBnPl(
            body: CheckForBnPlRequestBody
    ) {
        repository.checkForBnPl(body).onEach { dataState ->
            status.value = dataState.status
            // The status is stored before branching, so the screen sees LOADING and the other
            // states as they are emitted.
            when (status.value) {
                Status.LOADING -> {}
                // Suppose there are two options and the first has an error. The number is then
                // reported as not registered even if the second option has none. An empty option
                // list is handled the same way.
                Status.SUCCESS -> {
                    val result = dataState.data
                    val data = result?.data
                    // Success only when the first payment option carries no error
                    if (data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels != null &&
                            result.data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.size!! > 0 &&
                            result.data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.get(0)?.error == null) {
                        installmentData.value = result?.data!!
                    } else {
                        isNotRegistered.value = true
                        notRegisteredMessage.value = resourceProvider.getString(R.string.valu_installments_check_phone_number_not_register)
                        hasError.value = true
                    }
                }
                Status.ERROR,
                Status.TOKEN_EXPIRE -> {
                    // If the message is null, toString gives the text "null".
                    errorMessage.value = dataState.message.toString()
                }
                Status.DEFAULT -> {}
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun buildRequestBody(): CheckForBnPlRequestBody {
        val body = CheckForBnPlRequestBody()
        body.id = transactionData.id
        body.unitName = propertyItem.unitName
        body.unitId = propertyItem.unitId
        body.unitExternalId = propertyItem.externalId
        body.amount = transactionData.amount
        body.accountNumber = propertyItem.accountId
        body.mobile = phoneNumber.value

        body.id = transactionData.id
        body.unitName = propertyItem.unitName
        body.unitId = propertyItem.unitId
        body.unitExternalId = propertyItem.externalId
        body.amount = transactionData.amount
        body.accountNumber = propertyItem.accountId
        body.mobile = phoneNumber.value

        // A non-null year takes priority and marks the invoice as maintenance with its payment
        // type and year. Otherwise only "violation" or "utilities" sets invoiceType here.
        if (transactionData.year != null) {
            body.invoiceType = "Maintenance".lowercase()
            body.typePayment = transactionData.typePayment
            body.year = transactionData.year
        } else if (transactionData.invoiceType == "violation") {
            body.invoiceType = "violation"
        } else if (transactionData.invoiceType == "utilities") {
            body.invoiceType = "utilities".lowercase()
        }
        return body
    }

    /**
     * The format check runs on a lowercased, trimmed copy, but the accepted value is stored as
     * typed. Invalid input leaves the last accepted number in place.
     */
    fun validatePhoneNumber(phoneNumber: String) {
        phoneValidation.value = when {
            phoneNumber.isEmpty() -> Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_phone_required)
            )
            StringUtils.isValidPhoneNumber(phoneNumber.lowercase().trim()).not() -> Pair(
                    true,
                    resourceProvider.getString(R.string.register_owner_phone_format)
            )
            else -> {
                // The qualified name is needed because the parameter hides the field of the same
                // name.
                this@UserNumberVerificationViewModel.phoneNumber.value = phoneNumber
                Pair(false, "")
            }
        }
    }



}
