/*
 * Handles a biometric login click. If the view model's showBiometricLogin flag is true, it
 * launches HandleBiometricLogin in viewModelScope. Otherwise it stores an activation message and
 * raises showError.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.lifecycle.viewModelScope

import com.garnolio.marsaBaghush.R

import kotlinx.coroutines.launch

internal class BiometricLoginClickAction(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        if (fragment.viewModel.showBiometricLogin.value as Boolean) {
            fragment.viewModel.viewModelScope.launch(block = HandleBiometricLogin(fragment))
        } else {
            // errorMessage is assigned before showError flips, so anything that reacts to
            // showError reads the new text.
            fragment.viewModel.errorMessage = (fragment.viewModel.resourceProvider.getString(R.string.activate_biometric_message));
            fragment.viewModel.showError.value = true
        }
    }
}
