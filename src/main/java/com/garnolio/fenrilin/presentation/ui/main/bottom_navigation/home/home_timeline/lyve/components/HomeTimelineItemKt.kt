/*
 * Defines a reusable composable lambda, run inside an AnimatedVisibilityScope, that shows the
 * multiple-images icon tinted with iconTint.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

/**
 * contentDescription is null, so accessibility services treat this icon as decorative.
 */
val homeTimelineItemLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(
            R.drawable.ic_multiple_images
        ),
        contentDescription = null,
        tint = PermitStatusColors.iconTint
    )
}
