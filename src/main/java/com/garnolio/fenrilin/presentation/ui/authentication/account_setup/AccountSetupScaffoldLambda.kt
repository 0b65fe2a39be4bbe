/*
 * Wraps the screen in a Material Scaffold driven by fragment.scaffoldState, with a snackbar host
 * showing that state's snackbars, and hands the content padding on to AccountSetupPaddingLambda.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Ref

internal class AccountSetupScaffoldLambda(
    private val fragment: AccountSetupFragment,
    private val galleryVisible: MutableState<Boolean>,
    private val useFrontCamera: Ref.BooleanRef,
    private val cameraVisible: MutableState<Boolean>,
    private val composeView: ComposeView,
) {
    @Composable
    operator fun invoke() {
        // fragment.scaffoldState must already be set when this composes; AccountSetupThemeLambda
        // assigns it from rememberScaffoldState before building this layer.
        Scaffold(
            scaffoldState = fragment.scaffoldState,
            snackbarHost = {
                SnackbarHost(hostState = it)
            },
            content = {
                AccountSetupPaddingLambda(
                    fragment = fragment,
                    galleryVisible = galleryVisible,
                    useFrontCamera = useFrontCamera,
                    cameraVisible = cameraVisible,
                    composeView = composeView,
                )(it)
            }
        )
    }
}
