package com.garnolio.fenrilin.presentation.common.activities.valu_payment

import android.text.Spanned
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import javax.inject.Inject

/**
 * State of the valU payment page. ValuPaymentActivity reads the page's returned address into
 * these fields: amountInput holds the transaction reference, phoneInput the response code,
 * emailInput the failure reason (empty when the payment went through), referenceInput the dialog
 * title and errorMessage the dialog text.
 */
class ValuPaymentViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Read once when the model is built, so a later language change does not update it.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * Compose redraws whatever reads these states each time a value is set.
     */
    val status = mutableStateOf(Status.DEFAULT)

    val amountInput: MutableState<String> = mutableStateOf("")
    val phoneInput: MutableState<String> = mutableStateOf("")
    val emailInput: MutableState<String> = mutableStateOf("")
    val referenceInput: MutableState<String> = mutableStateOf("")
    /**
     * Null until a result sets it. Spanned keeps any styling in the dialog text.
     */
    val errorMessage: MutableState<Spanned?> = mutableStateOf(null)
}
