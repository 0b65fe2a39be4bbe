/*
 * Loads a utility's balances and sends a payment for the selected balance, publishing results
 * through Compose state and LiveData. On creation it reads the utility, unit, property and
 * provider from saved state and starts the balance load at once. onTriggerEvent is the entry
 * point: it launches a coroutine and either loads balances or, depending on the app flavor, pays
 * the utility directly or requests an online payment key. Each repository flow is collected in
 * viewModelScope and writes its status into the shared status state. Payment reads the amount,
 * selectedBalance and beneficiaryId left by the last successful load.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.balance

import com.garnolio.fenrilin.utils.Language
import actions.UtilityAction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import billsdomain.BillRepository
import com.garnolio.fenrilin.domain.bills.PaymentKey
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.utilities.Balance
import com.garnolio.fenrilin.domain.utilities.NorlaTra
import com.garnolio.fenrilin.domain.utilities.Utility
import com.garnolio.fenrilin.domain.utilities.payment_status.make_payment.MakeUtilityOrder
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel
import com.garnolio.fenrilin.network.request.utility_bills.PayUtilityBillsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.UtilitiesMemberType
import com.garnolio.fenrilin.utils.ValidateInput
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.SingleLiveEvent
import network.Resource
import utilities.UtilitiesRepository

@HiltViewModel
class NorlaTraViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val repository: UtilitiesRepository,
    val billsRepository: BillRepository,
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
) : ViewModel() {

    /**
     * Set only when a direct utility payment succeeds and returns an order, and never cleared
     * afterwards.
     */
    var makeUtilityOrder: MakeUtilityOrder? = null
    var minimumAmount: Double = 0.0
    var maximumAmount: Double = 0.0
    /**
     * Only cleared here, on a successful direct payment that returns an order.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val isPrepaid: MutableState<Boolean> = mutableStateOf(false)
    val amount: MutableState<String> = mutableStateOf("")
    val total: MutableState<String> = mutableStateOf("0")
    val selectedLanguage: MutableState<Language> =
        mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val validation: MutableState<ValidateInput> = mutableStateOf(ValidateInput.DEFAULT)
    /**
     * Evaluated once at construction from the build flavor's app id.
     */
    val isBrisavan: Boolean = FlavorParams.APP_ID == ApplicationID.Brisavan.appID
    /**
     * Read from saved state, falling back to a default Utility. The load started in init needs its
     * id to be present.
     */
    val utility: MutableState<Utility> =
        mutableStateOf(savedStateHandle["utility"] ?: Utility())
    val unit: MutableState<Unit> =
        mutableStateOf(savedStateHandle["selected_unit"] ?: Unit())
    val property: MutableState<PropertyItem> =
        mutableStateOf(savedStateHandle["selected_property"] ?: PropertyItem())
    /**
     * Provider id from saved state, 0 when absent. Only the AlmazaBay flavor sends it with the
     * balance request.
     */
    val utilitiesProvider: MutableIntState =
        mutableIntStateOf(savedStateHandle["utilities_provider"] ?: 0)
    val postUrl: MutableState<String> = mutableStateOf("")
    val paymentOrderId: MutableState<String> = mutableStateOf("")
    /**
     * Stays null until a successful load returns a non-null list.
     */
    val balances: MutableState<List<Balance>?> = mutableStateOf(null)
    /**
     * Starts as a default Balance rather than null. The first load replaces it with the first
     * balance, or with null when the list is empty.
     */
    val selectedBalance: MutableState<Balance?> = mutableStateOf(Balance())
    /**
     * Overwritten by every successful load, and set to null when that load carries no payload.
     */
    var beneficiaryId: String? = ""
    val events = SingleLiveEvent<Boolean>()
    /**
     * Holds the latest payment-key resource, including non-success states.
     */
    val paymentKeys = MutableLiveData<Resource<PaymentKey>>(null)
    val showPaymentButton: Boolean = communitySettings.showPaymentButton()

    /**
     * Starts the load immediately, so the saved-state arguments must be in place before this
     * ViewModel is created.
     */
    init {
        onTriggerEvent(UtilityAction.GetNorlaTra)
    }

    /**
     * launchIn returns at once, so this function returns before any result arrives. Results only
     * reach the state fields.
     */
    private suspend fun getNorlaTra(utilityId: String) {
        val providerId =
            if (FlavorParams.APP_ID == ApplicationID.AlmazaBay.appID) {
                utilitiesProvider.intValue
            } else {
                null
            }
        // Every emission updates status, including non-success ones. Only SUCCESS touches the data
        // fields.
        repository.getNorlaTra(utilityId, providerId)
            .onEach { resource ->
                status.value = resource.status
                if (resource.status == Status.SUCCESS) {
                    val payload: NorlaTra? = resource.data
                    beneficiaryId = payload?.beneficiaryId
                    // A null data list leaves the previous balances and selection unchanged.
                    payload?.data?.let {
                        balances.value = it
                        if (it.isNotEmpty()) {
                            selectedBalance.value =
                                it[0]
                            // Prefills the amount with the first balance's actualBalance as text.
                            // If that value is null the text becomes "null", which both pay paths
                            // treat as not a number.
                            amount.value = selectedBalance.value?.actualBalance.toString()
                            // Case-insensitive match, so "prepaid" and "PREPAID" both set
                            // isPrepaid when they equal the enum's value. A null meterType gives
                            // false.
                            isPrepaid.value = selectedBalance.value?.meterType.equals(
                                UtilitiesMemberType.PREPAID.getValue(),
                                true
                            )
                        } else {
                            // An empty list clears the selection to null. The pay action then
                            // does nothing.
                            selectedBalance.value =
                                null
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * paymentKeys receives every emission, so observers see loading and error resources as well as
     * success.
     */
    suspend fun onlinePaymentRequestModel(model: OnlinePaymentRequestModel) {
        billsRepository.getPaymentKey(model)
            .onEach { resource ->
                status.value = resource.status
                paymentKeys.setValue(resource)
            }.launchIn(viewModelScope)

    }

    suspend fun payNorlaTra(payUtilityBillsRequestModel: PayUtilityBillsRequestModel) {
        repository.payUtilityBills(payUtilityBillsRequestModel)
            .onEach { resource ->
                status.value = resource.status
                // On success with an order, this stores the order, resets validation and copies
                // the checkout post URL and payment order id as strings. Without an order, nothing
                // but status changes.
                if (resource.status == Status.SUCCESS) {
                    resource.data?.order?.let {
                        makeUtilityOrder = it
                        validation.value = ValidateInput.DEFAULT
                        it.checkoutData?.let { checkoutData ->
                            postUrl.value = checkoutData.postUrl.toString()
                        }
                        it.paymentOrder?.let { paymentOrder ->
                            paymentOrderId.value = paymentOrder.id.toString()
                        }
                        loading.value = false
                    }
                }
            }
            .launchIn(viewModelScope)

    }

    /**
     * Each call launches its own coroutine, so repeated calls run their collections in parallel.
     * Actions other than the two handled here are ignored.
     */
    fun onTriggerEvent(actionType: UtilityAction) {
        viewModelScope.launch {
            when (actionType) {
                UtilityAction.GetNorlaTra -> {
                    getNorlaTra(utilityId = utility.value.id!!)
                }

                // Only the Brisavan and AlmazaBay flavors pay. Other flavors do nothing.
                UtilityAction.PayNorlaTra -> {
                    // Pay the bill directly through the utilities repository.
                    if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                        // Nothing is sent on empty or non-numeric input, or when no balance is
                        // selected or it has no serviceType.
                        val payNorlaTra = PayUtilityBillsRequestModel(
                            id = utility.value.id,
                            unit_name = unit.value.unitNo,
                            unit_id = unit.value.id,
                            unit_external_id = unit.value.externalId,
                            amount = (amount.value.toBigDecimalOrNull() ?: return@launch).toString(),
                            meter_type = selectedBalance.value?.serviceType ?: return@launch
                        )
                        // The amount here stays in the units the user entered. For example, "12.5"
                        // is sent as "12.5", unlike the hundredths used by the online path.
                        payNorlaTra(payNorlaTra)
                    }
                    // Pay the bill online through the payment service.
                    else if (FlavorParams.APP_ID == ApplicationID.AlmazaBay.appID) {

                       // Converts the entered amount to hundredths and rounds to the nearest whole
                       // number, e.g. "12.345" gives 1234.5, which rounds to 1235. Nothing is
                       // sent if the amount is empty or not a number.
                       val roundedAmount = ((amount.value.toDoubleOrNull() ?: return@launch) * 100).roundToInt()

                        // Parses the integer text back with a US-locale NumberFormat, giving a
                        // whole number. For example, 1235 comes back as 1235 and is sent as
                        // "1235".
                        val roundedResult = NumberFormat.getInstance(Locale.US).parse(roundedAmount.toString())

                        // The hundredths value is sent as the amount. The remaining fields come
                        // from the selected balance, the unit and the beneficiaryId saved by the
                        // last successful balance load.
                        val model = OnlinePaymentRequestModel(
                            amount =  roundedResult?.toString(),
                            type = "invoice",
                            id = selectedBalance.value?.meterSerial,
                            unit_id = unit.value.id,
                            unit_name = unit.value.unitNo,
                            unit_external_id = unit.value.externalId,
                            beneficiary_id = beneficiaryId,
                            is_valu = false,
                            meter_type = selectedBalance.value?.serviceType ?: return@launch
                        )
                        // The result arrives in paymentKeys. postUrl and paymentOrderId are not
                        // touched on this path.
                        onlinePaymentRequestModel(model)
                    }
                }

                else -> {}
            }
        }
    }
}
