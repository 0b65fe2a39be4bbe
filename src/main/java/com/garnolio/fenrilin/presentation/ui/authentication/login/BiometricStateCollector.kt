package com.garnolio.fenrilin.presentation.ui.authentication.login

import biometric.AuthState
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects biometric authentication state changes and performs appropriate UI feedback or business logic.
 * This handles different states of authentication from success to various failure cases.
 *
 * @param fragment The LoginFragment instance for accessing ViewModel and UI components
 */
class BiometricStateCollector(
    private val fragment: LoginFragment
) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        // Every AuthState branch except success only shows a toast, and success hands off to the
        // view model.
        when (value) {
            is AuthState.AuthenticationSuccess -> {
                fragment.viewModel.handleBiometricSuccess()
            }
            is AuthState.AuthenticationError -> {
                // The error text comes straight from the auth state, unlike the other branches,
                // which load a string resource.
                showToast(fragment.requireActivity(), value.error)
            }
            is AuthState.AuthenticationNotSet -> {
                showToast(
                    fragment.requireActivity(),
                    fragment.viewModel.resourceProvider.getString(R.string.biometric_not_set_message)
                )
            }
            is AuthState.FeatureUnavailable -> {
                showToast(
                    fragment.requireActivity(),
                    fragment.viewModel.resourceProvider.getString(R.string.biometric_feature_unavailable)
                )
            }
            is AuthState.HardwareUnavailable -> {
                showToast(
                    fragment.requireActivity(),
                    fragment.viewModel.resourceProvider.getString(R.string.biometric_hardware_unavailable)
                )
            }
            // Matched by identity rather than with is, so AuthenticationFailed is a single object.
            AuthState.AuthenticationFailed -> {
                showToast(
                    fragment.requireActivity(),
                    fragment.viewModel.resourceProvider.getString(R.string.authentication_failed)
                )
            }
        }
    }
}
