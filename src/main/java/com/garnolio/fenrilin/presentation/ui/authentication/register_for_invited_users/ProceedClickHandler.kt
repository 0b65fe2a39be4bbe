/*
 * Runs when the proceed action fires. It clears and refills the view model's shared validation
 * list. Only if every check passed does it copy the form fields and fixed client values into the
 * sign-up request and ask the view model to send it. The Boolean argument is never read.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users

import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.marsaBaghush.R

class ProceedClickHandler(private val model: RegisterForInvitedUserViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Each validator appends exactly one flag, so clearing first keeps only this press's six
        // results; none { it } is true only when all six are false.
        model.validationErrors.clear()
        // validatePhone may strip a leading zero from phone, so it has to run before phone is
        // copied into mobile below.
        model.validatePhone()
        model.validateDateOfBirth()
        model.validatePassword()
        model.validateConfirmPassword()
        model.validatePasswordMatch()
        model.validateGender()
        if (model.validationErrors.none { it }) {
            model.signUpRequest.dateOfBirth = model.dateOfBirth.value
            model.signUpRequest.password = model.password.value.trim()
            // Gender is held as localized display text, so it is matched against the current
            // strings; any text matching neither is sent as "other".
            model.signUpRequest.gender = when (model.gender.value) {
                model.resourceProvider.getString(R.string.gender_male) -> "male"
                model.resourceProvider.getString(R.string.gender_female) -> "female"
                else -> "other"
            }
            model.signUpRequest.firstName = model.firstName.value
            model.signUpRequest.lastName = model.lastName.value
            model.signUpRequest.mobile = model.phone.value
            model.signUpRequest.email = model.email.value
            model.signUpRequest.platform = "android"
            model.signUpRequest.appVersion = "5.0.2"
            model.signUpRequest.appId = FlavorParams.APP_ID
            model.signUpRequest.deviceToken = model.preferenceHelper.firebaseInstanceID ?: "no android device token"
            model.signUpRequest.communityId = model.invitedUserInformation.communityId
            model.signUpRequest.unit = model.unit
            model.signUpRequest.unitId = model.unitId
            // The same unit text fills both unit and unitNumber.
            model.signUpRequest.unitNumber = model.unit
            model.analytics.logEvent("Sign up","Authentication")
            // onTriggerEvent turns this Failure instance into a call to sendOwnerRegisterRequest,
            // which sends the request filled in above.
            model.onTriggerEvent(CyraVexState.Failure.instance)
        }
    }
}
