/*
 * Hosts a Compose screen inside a classic Android view, built from a FragmentActivity and an
 * optional QrViewModel. Content reads the view model's community logo, QR bitmap, gate pass state
 * and national-id flag, then renders the QrCardView composable with font scaling fixed.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity

class QrCardView(
    activity: FragmentActivity,
    val viewModel: QrViewModel?
) : AbstractComposeView(activity, null, 0) {

    var activity: Activity = activity

    @Composable
    override fun Content() {
        // Keep the screen density but pin the font scale to 1
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, fontScale = 1f)
        ) {
            // If viewModel is null, every argument below is null.
            QrCardView(
                preferenceHelper = viewModel?.preferenceHelper?.getCommunityLogo(),
                gateQrBitmap = viewModel?.qrBitmapState,
                gatePassState = viewModel?.gatePassState,
                shouldEnableNationalId = viewModel?.shouldEnableNationalId,
            )
        }
    }
}
