package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.runtime.Composable

// Content of the biometric bottom sheet; each button closes the sheet before running its action.
internal fun BiometricSheetHost(
    fragment: LoginFragment
): @Composable (() -> Unit, () -> Unit, (() -> Unit) -> Unit) -> Unit =
    { _, _, closeSheetWithAction ->
        BiometricBottomSheetContent(
            { closeSheetWithAction(SheetDismissedCallback(fragment)) },
            {
                // The second button only hides the sheet through the fragment flag, with no other
                // callback.
                closeSheetWithAction { fragment.showBiometricBottomSheet.value = false }
            }
        )
    }
