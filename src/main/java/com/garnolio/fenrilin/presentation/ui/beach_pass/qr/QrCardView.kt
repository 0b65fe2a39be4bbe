/*
 * Hosts the beach-pass QR card as an AbstractComposeView so it can sit in a classic View
 * hierarchy, passing renderContent the community logo, QR bitmap state and invite state from the
 * optional QrViewModel.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity

class QrCardView(
    context: FragmentActivity,
    val viewModel: QrViewModel?
) : AbstractComposeView(context, null, 0) {

    var context: Activity = context

    @Composable
    override fun Content() {

        // Fixed font scale so the card renders the same regardless of system text size
        CompositionLocalProvider(LocalDensity provides Density(density = LocalDensity.current.density,
            fontScale = 1f,)) {

            // A null viewModel makes all three arguments null, so the card still composes, with no
            // QR image and no detail values.
            renderContent(viewModel?.preferenceHelper?.getCommunityLogo(),
                viewModel?.qrBitmap,
                viewModel?.valtaToInvites
            )
        }


    }

}
