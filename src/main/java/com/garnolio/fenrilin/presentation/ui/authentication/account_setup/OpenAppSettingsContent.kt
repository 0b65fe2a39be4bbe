/*
 * Composable content that opens the system app details settings screen for this app as soon as it
 * enters composition.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView

import kotlin.jvm.internal.Lambda

internal class OpenAppSettingsContent(private val view: ComposeView) :
    Lambda<Unit>(2) {

    @Composable
    operator fun invoke() {
        // This runs once when first composed, not again on recomposition.
        LaunchedEffect(Unit) {
            // Leaving and re-entering composition restarts the effect, so the screen opens again.
            view.context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    // Builds a package URI from this app's own package name, so the settings
                    // screen shows this app.
                    it.data = Uri.fromParts("package", view.context.packageName, null)
                }
            )
        }
    }
}
