/*
 * Builds the login screen's Compose content. It remembers the view model's state holders and
 * stores them on the fragment, where the observers read them. It then pushes the current values
 * into the fragment's event holders and renders LoginScreenContent inside the themed scaffold.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme

@Composable
internal fun LoginComposeContent(fragment: LoginFragment, composeView: ComposeView) {
    val language = remember { fragment.viewModel.language }
    val status = remember { fragment.viewModel.status }
    // Stored on the fragment so the snackbar observers can show messages on this scaffold.
    fragment.scaffoldState = rememberScaffoldState()
    fragment.loginResponse = remember { fragment.viewModel.loginResponse }
    fragment.applicationInformationResponse = remember { fragment.viewModel.appInformationResponse }
    fragment.loginStatus = remember { mutableStateOf(false) }
    fragment.showInfoDialog = remember { fragment.viewModel.showInfoDialog }
    fragment.resetFlag = remember { fragment.viewModel.resetFlag }
    fragment.showBiometricBottomSheet = remember { fragment.viewModel.showBiometricBottomSheet }

    // Trigger reactive observers
    fragment.statusEvents.setValue(status.value)
    fragment.sheetEvents.setValue(fragment.loginResponse.value)
    fragment.dialogEvents.setValue(fragment.applicationInformationResponse.value)

    // Content
    FenriLinScaffoldTheme(language.value, status.value, fragment.scaffoldState) {
        LoginScreenContent(fragment, composeView)
    }
}
