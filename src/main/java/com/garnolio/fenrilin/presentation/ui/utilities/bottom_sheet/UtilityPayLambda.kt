/*
 * Provides a composable lambda that shows the utility payment amount hint string as a Body3Text in
 * the theme's hint text colour, for use wherever a composable slot is expected.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.ui.res.stringResource

import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors

val utilityPayLambda: @Composable () -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.utilities_pay_amount_hint),
        color = PermitStatusColors.hintTextColor,
    )
}
