/*
 * Defines the back-arrow icon as one stored composable lambda. It uses the auto-mirrored ArrowBack
 * vector, which flips in right-to-left layouts, tinted black from PermitStatusColors.
 */
package com.garnolio.fenrilin.presentation.common.fragments.image_preview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import ui.theme.PermitStatusColors

internal object ImagePreviewViewIconLambda {
    @JvmField
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "arrow back icon button",
            tint = PermitStatusColors.black,
        )
    }
}
