/*
 * Holds a row-scoped composable lambda that draws a single padded, theme-styled text label, meant
 * to fill a button's content slot.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.res.stringResource

/**
 * The RowScope receiver lets it be passed directly to any content parameter that expects a
 * row-scoped lambda.
 */
val outlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.services_delivery_details_set_location_button_text),
        style = MaterialTheme.typography.button,
        color = PermitStatusColors.locationButtonText
    )
}
