package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptDataModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import valudomain.CheckBnplRepository
import app.util.SingleLiveEvent
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody

/**
 * Holds the state of the authentication code screen; the request and response classes read and
 * write these fields directly, so renaming one breaks both.
 */
class ValuAuthenticationCodeViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val repository: CheckBnplRepository,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // Current language selected by the user
    val language = mutableStateOf(preferenceHelper.selectedLanguage)

    // Status of the repository request
    val status = mutableStateOf(Status.DEFAULT)

    // Authentication code entered by the user
    val authCode = mutableStateOf("")

    // Validation result of the authentication code as a flag and a message
    val validationResult = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))

    // Error message to be displayed in case of request failure
    val errorMessage = SingleLiveEvent<String>()

    // Installment ID kept in the saved state
    val installmentId = savedStateHandle.getLiveData("installment_id", "")

    // Receipt data received from the repository
    val receiptData = mutableStateOf<ValuAuthReceiptDataModel?>(null)

    // Sends the entered code; the result arrives through ValidateAuthenticationCodeResponse
    fun validateAuthenticationCodeRequest(body: AuthenticationRequestBody) {
        viewModelScope.launch { ValidateAuthenticationCodeRequest(this@ValuAuthenticationCodeViewModel, body)() }
    }
}
