/*
 * Provides the label content for the post-create button as a composable lambda with a RowScope
 * receiver, so it can fill a row-based button slot.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

/**
 * Shows the localized label with 16 dp horizontal and 8 dp vertical padding, using the button
 * typography and its text color.
 */
val postCreateLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.post_create_post_btn),
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        color = PermitStatusColors.postButtonText,
        style = MaterialTheme.typography.button
    )
}
