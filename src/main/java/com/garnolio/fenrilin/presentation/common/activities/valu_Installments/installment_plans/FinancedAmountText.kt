/*
 * Shows the financed-amount label as a single overline-styled Text in fixed black, so its colour
 * ignores both the theme and PermitStatusColors.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garnolio.marsaBaghush.R

/**
 * Has no parameters, so callers cannot change its text, colour or style.
 */
@Composable
fun FinancedAmountText() {
    Text(
        text = stringResource(id = R.string.valu_installments_financed_amount),
        color = Color.Black,
        style = MaterialTheme.typography.overline
    )
}
