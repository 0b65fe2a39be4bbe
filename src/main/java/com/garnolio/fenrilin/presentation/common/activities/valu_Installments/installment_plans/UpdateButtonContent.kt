/*
 * Provides an update label for a row-scoped slot, such as a button's content, using the theme's
 * primary colour and button typography.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R

/**
 * It reuses the update_alert_dialog_update string, and its RowScope receiver limits calls to row
 * scopes even though it uses no RowScope members.
 */
@Composable
fun RowScope.UpdateButtonContent() {
    Text(
        text = stringResource(id = R.string.update_alert_dialog_update),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.button
    )
}
