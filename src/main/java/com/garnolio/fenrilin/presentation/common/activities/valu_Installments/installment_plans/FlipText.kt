/*
 * Shows the flip label as a single overline-styled Text coloured with
 * PermitStatusColors.LabelColor, so only its typography comes from MaterialTheme.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

@Composable
fun FlipText() {
    Text(
        text = stringResource(id = R.string.valu_installments_flip),
        color = PermitStatusColors.LabelColor,
        style = MaterialTheme.typography.overline
    )
}
