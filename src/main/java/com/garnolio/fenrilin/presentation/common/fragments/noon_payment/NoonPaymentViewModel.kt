/*
 * Loads a bill's payment status for the screen. Navigation arguments arrive through
 * SavedStateHandle, and onTriggerEvent uses the "id" argument to query UtilitiesRepository after a
 * fixed pause. Every emission updates the Compose-observed status. paymentData is filled only from
 * a successful result that carries data.
 */
package com.garnolio.fenrilin.presentation.common.fragments.noon_payment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.utilities.payment_status.PaymentData
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import utilities.UtilitiesRepository
import javax.inject.Inject

@HiltViewModel
class NoonPaymentViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val repository: UtilitiesRepository
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Backed by the saved state, so an absent "url" argument yields an empty string rather than
     * null.
     */
    val urlData: MutableLiveData<String> = savedStateHandle.getLiveData("url", "")
    val idData: MutableLiveData<String> = savedStateHandle.getLiveData("id", "")
    /**
     * Read once at construction and not observed afterwards; it is null when the argument was not
     * passed.
     */
    val violationNavOption: Boolean? = savedStateHandle.get("violationNavOption")
    val paymentData = MutableLiveData<PaymentData>(null)

    /**
     * Each call starts another delayed request and collection in viewModelScope, and earlier
     * collections keep running until the ViewModel is cleared.
     */
    fun onTriggerEvent() {
        viewModelScope.launch {
            // Wait briefly before loading the payment status
            delay(2500)
            repository.getBillsStatus(idData.value)
                .onEach { result ->
                    status.value = result.status
                    // Loading or failed emissions update status but leave paymentData at its
                    // previous value, which starts as null.
                    if (result.status == Status.SUCCESS) {
                        result.data?.paymentData?.let { paymentData.setValue(it) }
                    }
                }
                .launchIn(viewModelScope)
        }
    }
}
