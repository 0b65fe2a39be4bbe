/*
 * Holds one composable lambda, run in an animated-visibility scope, that draws the provider
 * service icon without a content description, tinted with the permit-status icon colour.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.n_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.ServiceIcons
import ui.theme.PermitStatusColors

object ComposableSingletons {
    /**
     * Created once as an object property and shared by all callers.
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            ServiceIcons.providerIcon(),
            contentDescription = null,
            modifier = n_2.f(Modifier),
            tint = PermitStatusColors.iconTint
        )
    }
}
