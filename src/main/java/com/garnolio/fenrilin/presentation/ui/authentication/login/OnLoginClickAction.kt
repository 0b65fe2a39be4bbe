package com.garnolio.fenrilin.presentation.ui.authentication.login

import com.garnolio.fenrilin.utils.AuthenticationClickType

/**
 * Marks login as the last click type, validates both fields, and logs in only when both pass.
 */
internal class OnLoginClickAction(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        val viewModel = fragment.viewModel
        val type = AuthenticationClickType.LOGIN
        val clickType = viewModel.lastError
        clickType.value = type
        if (clickType.value == type) {
            viewModel.validateEmail()
            viewModel.validatePassword()
            // The login request is sent only when neither field reports an error
            val isValid = !((viewModel.emailError.value as Pair<*, *>).first as Boolean) &&
                !((viewModel.passwordError.value as Pair<*, *>).first as Boolean)
            val isLoading = viewModel.isLoading
            // Stored biometric credentials are cleared before a password login starts.
            if (isValid) {
                isLoading.value = true
                viewModel.clearBiometricCredentials()
                val callback = SetOnClickTypeCallback(viewModel)
                viewModel.authRepository.login(callback)
            } else {
                // isLoading is set true before a request is sent and false on invalid input.
                isLoading.value = false
            }
        }
    }
}
