/*
 * Provides the next label for a row-scoped slot, such as a button's content, using the theme's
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
 * The RowScope receiver means it can only be called inside a row scope, such as a Button content
 * lambda, although it uses no RowScope members.
 */
@Composable
fun RowScope.NextButtonContent() {
    Text(
        text = stringResource(id = R.string.valu_installments_next),
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.button
    )
}
