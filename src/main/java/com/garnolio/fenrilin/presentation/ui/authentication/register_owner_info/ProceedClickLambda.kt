/*
 * Handles the proceed action of the owner form: it clears validationResults, runs all eleven
 * validators in order, and stops if any field failed. Otherwise it copies the form into
 * signUpRequest, logs an analytics event and starts the register call.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R

class ProceedClickLambda(private val viewModel: CyraVexViewModel) : (Boolean) -> Unit {
    override fun invoke(selection: Boolean) {
        viewModel.apply {
            viewModel.validationResults.clear()
            validateFirstName()
            validateLastName()
            validateEmail()
            validateConfirmEmail()
            validateEmailMatch()
            validatePhone()
            validateDateOfBirth()
            validatePassword()
            validateConfirmPassword()
            validatePasswordMatch()
            validateGender()
            // A single true flag stops here, so nothing is sent and the error states stay visible.
            if (validationResults.any { it }) return
            signUpRequest?.firstName = viewModel.firstName.value
            signUpRequest?.lastName = lastName.value
            signUpRequest?.email = email.value.trim().lowercase()
            // validatePhone ran first and removed a leading zero, so a countryCode of "+44" with a
            // valid phone of "0712" gives "+44712".
            signUpRequest?.mobile = viewModel.countryCode.value + phone.value.trim()
            signUpRequest?.dateOfBirth = dateOfBirth.value
            signUpRequest?.password = password.value.trim()
            // Compares against the localized labels; any other text becomes "other".
            signUpRequest?.gender = when(gender.value){
                resourceProvider.getString(R.string.gender_male) -> "male"
                resourceProvider.getString(R.string.gender_female) -> "female"
                else -> "other"
            }
            signUpRequest?.platform = "android"
            signUpRequest?.flag = "primary"
            signUpRequest?.appVersion = "5.0.2"
            signUpRequest?.appId = FlavorParams.APP_ID
            signUpRequest?.deviceToken= preferenceHelper.firebaseInstanceID ?: "no android device token"
            analytics.logEvent("Sign up", "Authentication")
            onTriggerEvent(CyraVexState.Failure.instance)
        }
    }
}
