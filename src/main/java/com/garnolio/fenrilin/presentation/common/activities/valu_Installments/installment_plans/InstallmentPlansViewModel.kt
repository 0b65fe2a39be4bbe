/*
 * Drives the installment-plan screen state. It restores the installment data and the eligibility
 * request from `SavedStateHandle` and copies the first product of the first payment option into
 * Compose state (tenures and amounts). It then reruns the eligibility check or submits an order
 * when the UI sends an event. Both repository calls return flows that are collected in
 * `viewModelScope`, and every emission overwrites the shared `status`. Failures reach the UI
 * through `errorEvent`, and a submitted order's id reaches it through `submitResultEvent`.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jalvirex.InstallmentEvent
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentDataModel
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentProductModel
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentTenureModel
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody
import com.garnolio.fenrilin.utils.Status
import app.util.SingleLiveEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import valudomain.CheckBnplRepository
import javax.inject.Inject

internal class InstallmentPlansViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
    settings: FinancialBlockSettings?,
    private val repository: CheckBnplRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Data **/
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val errorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    var isErrorVisible = mutableStateOf(false)
    var errorText = mutableStateOf("")

    /**
     * Backed by the saved-state key "valu_installment_data", so writes survive process recreation;
     * the empty default model is used only when nothing was saved.
     */
    val installmentData: MutableLiveData<ValuInstallmentDataModel> =
        savedStateHandle.getLiveData("valu_installment_data", ValuInstallmentDataModel())
    val bnplRequest: MutableLiveData<CheckForBnPlRequestBody> =
        savedStateHandle.getLiveData("valu_bnpl_data", CheckForBnPlRequestBody())

    private val selectedProduct = mutableStateOf(ValuInstallmentProductModel())
    val isLoading = mutableStateOf(false)
    val tenures = mutableStateListOf<ValuInstallmentTenureModel>()
    /**
     * Starts at index -1, which matches no position in `tenures`, paired with an empty tenure
     * model.
     */
    val selectedTenure = mutableStateOf(Pair(-1, ValuInstallmentTenureModel()))

    var submitResultEvent: SingleLiveEvent<String> = SingleLiveEvent()

    //Main Data
    var toUAmount = mutableStateOf("")
    var cashbackAmount = mutableStateOf("")
    var productPrice = mutableStateOf("")
    var financedAmount = mutableStateOf("")
    var isUnavailable = mutableStateOf(false)

    /**
     * `updateFromInstallmentData` must run first so `selectedProduct` holds the restored product
     * before its price is read.
     */
    init {
        updateFromInstallmentData()
        // Price is set only here; later eligibility checks refresh the other amounts but leave
        // `productPrice` unchanged.
        productPrice.value = selectedProduct.value.productPrice ?: ""
    }

    /**
     * Returns as soon as collection is launched in `viewModelScope`; results arrive later through
     * the state fields, not to the caller.
     */
    suspend fun checkForBnPl(requestBody: CheckForBnPlRequestBody) {
        repository.checkForBnPl(requestBody).onEach { resource ->
            status.value = resource.status
            when (status.value) {
                Status.SUCCESS -> {
                    // A success counts as usable only when the first payment option exists and has
                    // no error; an empty option list or an error on option 0 takes the else
                    // branch.
                    if (resource.data?.data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.isNotEmpty() == true && resource.data?.data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.get(
                            0
                        )?.error == null
                    ) {
                        installmentData.value = resource.data?.data!!
                        updateFromInstallmentData()
                        isUnavailable.value = false
                        isErrorVisible.value = false
                    } else {
                        // Rebuilds from the previously stored `installmentData`, not from this
                        // response, then empties `tenures` and shows option 0's error text, or ""
                        // when it has none.
                        updateFromInstallmentData()
                        tenures.clear()
                        isUnavailable.value = true
                        errorText.value =
                            resource.data?.data?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.getOrNull(
                                0
                            )?.error ?: ""
                        isErrorVisible.value = true
                    }
                }

                Status.ERROR -> {
                    // `toString` on a null message yields the text "null".
                    errorEvent.value = resource.message.toString()
                }

                Status.EXCEPTION -> {
                    errorEvent.value = resource.message.toString()
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    suspend fun submitInstallmentOption(requestBody: InitiateOrderRequestBody) {
        repository.initiateInstallment(requestBody).onEach { resource ->
            status.value = resource.status
            when (status.value) {
                Status.SUCCESS -> {
                    // Emits "null" when the response carries no id.
                    submitResultEvent.value = resource.data?.data?.id.toString()
                }

                Status.ERROR -> {
                    errorEvent.value = resource.message.toString()
                }

                Status.EXCEPTION -> {
                    errorEvent.value = resource.message.toString()
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * `body` must be non-null for `InitiateInstallmentEvent`; for `UpdateInstallmentsEvent` a null
     * body sets both amounts in the saved request to null.
     */
    fun onTriggerEvent(event: InstallmentEvent, body: InitiateOrderRequestBody?) {
        viewModelScope.launch {
            when (event) {
                InstallmentEvent.InitiateInstallmentEvent.INSTANCE -> {
                    submitInstallmentOption(body!!)
                }

                InstallmentEvent.UpdateInstallmentsEvent.INSTANCE -> {
                    // Mutates the saved request object in place, so `LiveData` observers are not
                    // notified of these amount changes.
                    bnplRequest.value?.cashbackAmount = body?.cashbackAmount
                    bnplRequest.value?.toUAmount = body?.toUAmount

                    bnplRequest.value?.let {
                        checkForBnPl(it)
                    }
                }
            }
        }
    }

    /**
     * Always reads product 0 of payment option 0 and replaces `tenures` wholesale. `toString` on
     * missing `toU` or cashback amounts gives "null", while `financedAmount` falls back to "".
     */
    private fun updateFromInstallmentData() {
        selectedProduct.value =
            installmentData.value?.valuInstallmentResultModel?.valuInstallmentPaymentOptionModels?.get(
                0
            )?.valuInstallmentPaymentOptionDataModel?.valuInstallmentProductModelList?.get(0)!!
        tenures.clear()
        selectedProduct.value.valuInstallmentTenureModelList?.let { tenures.addAll(it) }
        toUAmount.value = selectedProduct.value.toUAmount.toString()
        cashbackAmount.value = selectedProduct.value.cashbackAmount.toString()
        financedAmount.value = selectedProduct.value.financedAmount ?: ""
    }

}
