/*
 * Works as a plain (Boolean) -> Unit callback bound to one CyraVexViewModel, so the screen can
 * pass it where a click lambda is expected; its Boolean argument is never read. All state lives in
 * the model: the handler reads the error flags the validators leave behind and hands the network
 * call to the model's viewModelScope.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info

import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.launch

// Validates every field and, when none has an error, fills the sign-up request and sends it.
class ProceedClickHandler(private val model: CyraVexViewModel) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        // The validators only append, so without this clear, a failure from an earlier click would
        // keep blocking every later attempt.
        model.validationResults.clear()
        model.validateEmail()
        model.validateDateOfBirth()
        model.validatePassword()
        model.validateConfirmPassword()
        model.validatePasswordMatch()
        model.validateGender()

        // This passes only when all six validators appended false.
        if (!model.validationResults.any { it }) {
            model.signUpRequest.firstName = model.firstName.value
            model.signUpRequest.email = model.email.value.trim().lowercase()
            model.signUpRequest.mobile = model.mobile.value.trim()
            model.signUpRequest.dateOfBirth = model.dateOfBirth.value
            model.signUpRequest.password = model.password.value.trim()
            // The form holds the localized label that was shown, so it is mapped back to a fixed
            // value by comparing it with the current strings. Any other label becomes "other".
            model.signUpRequest.gender = when(model.gender.value) {
                 model.resourceProvider.getString(R.string.gender_male) -> "male"
                 model.resourceProvider.getString(R.string.gender_female) -> "female"
                else -> "other"
            }
            model.signUpRequest.platform = "android"
            model.signUpRequest.flag = "primary"
            model.signUpRequest.appVersion = "5.0.2"
            model.signUpRequest.appId = FlavorParams.APP_ID
            // This fallback text is sent when no token is stored.
            model.signUpRequest.deviceToken = model.preferenceHelper.firebaseInstanceID ?: "no android device token"
            model.signUpRequest.communityId = model.communityId.value ?: ""
            model.signUpRequest.communityName = model.communityName.value ?: ""
            model.signUpRequest.accountId = model.userInformation.clientCode
            model.analytics.logEvent("Sign up", "Authentication")
            // The call is launched because sendOwnerRegisterRequest is suspend. Its outcome
            // reaches the screen through the model's result and status.
            model.viewModelScope.launch { model.sendOwnerRegisterRequest() }
        }
    }
}
