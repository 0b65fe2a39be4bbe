/*
 * Shows LoginView over LoginViewModel's state and layers up to three overlays on top in a Box: an
 * error dialog, a shared message/info dialog and the biometric offer. Each overlay appears while
 * its view model state is set and closes by resetting that state, so the view model reopens one
 * simply by setting the state again.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R

/**
 * The login form over the view model's states: what the resident types goes into the view model,
 * sign-in validates and sends it, and the server's message of a refused sign-in is shown under the
 * form. After a password sign-in the biometric offer is shown when the view model asks for it.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onBiometricLogin: () -> Unit,
    onEnableBiometrics: () -> Unit,
    onLanguageChange: () -> Unit = {},
    onClickUnableToLogin: () -> Unit = {},
    onClickUseAuthenticationCode: () -> Unit = {},
    onClickSignUp: () -> Unit = {},
    onClickContactUs: () -> Unit = {},
) {
    // The remembered value is the view model's MutableState object itself, so later writes from
    // checkBiometricAvailability still reach the form.
    val showBiometricIcon = remember { viewModel.isBiometricAvailable }
    Box(modifier = Modifier.fillMaxSize()) {
        // Biometric clicks are ignored unless the flavour enables biometrics, and
        // continue-as-guest does nothing on this screen.
        LoginView().LoginView(
            language = viewModel.language,
            emailTextState = viewModel.email,
            passwordTextState = viewModel.password,
            passwordVisibility = viewModel.passwordVisibility,
            loginErrorVisibility = viewModel.loginErrorVisibility,
            emailTextStateError = viewModel.emailError,
            passwordTextStateError = viewModel.passwordError,
            showBiometricIcon = showBiometricIcon,
            enableBiometric = viewModel.showBiometricLogin,
            onLanguageChange = onLanguageChange,
            onValidateEmail = { viewModel.validateEmail() },
            onValidatePassword = { viewModel.validatePassword() },
            onClickUnableToLogin = onClickUnableToLogin,
            onClickSignIn = { viewModel.onLoginClick() },
            onBiometricClick = {
                if (FlavorParams.ENABLE_BIOMETRICS) onBiometricLogin()
            },
            onClickContinueAsGuest = {},
            onClickUseAuthenticationCode = onClickUseAuthenticationCode,
            onClickSignUp = onClickSignUp,
            onClickContactUs = onClickContactUs
        )

        // Reading errorState here makes any assignment recompose the screen; both a null and an
        // empty message show no dialog, and both buttons set it back to null.
        val error = viewModel.errorState.value
        if (!error.isNullOrEmpty()) {
            AlertDialog(
                onDismissRequest = { viewModel.errorState.value = null },
                text = { Text(text = error) },
                confirmButton = {
                    TextButton(onClick = { viewModel.errorState.value = null }) {
                        Text(text = stringResource(R.string.okay))
                    }
                }
            )
        }

        // A single dialog serves both flags and shows message; closing it clears both, so it
        // cannot reopen at once from the other flag.
        if (viewModel.showMessageDialog.value || viewModel.showInfoDialog.value) {
            AlertDialog(
                onDismissRequest = {
                    viewModel.showMessageDialog.value = false
                    viewModel.showInfoDialog.value = false
                },
                text = { Text(text = viewModel.message.value) },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.showMessageDialog.value = false
                        viewModel.showInfoDialog.value = false
                    }) {
                        Text(text = stringResource(R.string.okay))
                    }
                }
            )
        }

        // onEnable does not close the dialog here; LoginViewModel.enableBiometrics sets the flag
        // to false once both credentials are saved, while dismissing closes it right away.
        if (viewModel.showBiometricBottomSheet.value) {
            Dialog(onDismissRequest = { viewModel.showBiometricBottomSheet.value = false }) {
                BiometricBottomSheetContent(
                    onEnable = onEnableBiometrics,
                    onDismiss = { viewModel.showBiometricBottomSheet.value = false }
                )
            }
        }
    }
}
