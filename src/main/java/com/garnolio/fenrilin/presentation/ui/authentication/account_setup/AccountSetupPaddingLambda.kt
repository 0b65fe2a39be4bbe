/*
 * Places the account setup body in a Surface padded by the Scaffold's inner padding and painted
 * with the Material theme's background color.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Ref

internal class AccountSetupPaddingLambda(
    private val fragment: AccountSetupFragment,
    private val galleryVisible: MutableState<Boolean>,
    private val useFrontCamera: Ref.BooleanRef,
    private val cameraVisible: MutableState<Boolean>,
    private val composeView: ComposeView,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Surface(
            modifier = Modifier.padding(paddingValues),
            color = MaterialTheme.colors.background,
        ) {
            // The constructor values pass through unchanged, so the body toggles the same gallery
            // and camera flags and front-camera ref that AccountSetupThemeLambda remembered; a new
            // body object is built on each composition.
            AccountSetupBodyLambda(
                fragment = fragment,
                galleryVisible = galleryVisible,
                useFrontCamera = useFrontCamera,
                cameraVisible = cameraVisible,
                composeView = composeView,
            )()
        }
    }
}
