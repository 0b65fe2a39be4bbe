/*
 * Holds a reusable composable lambda that draws the utilities pay-amount hint string as Body3Text
 * in the theme's hint colour.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

internal val payAmountHintLambda: @Composable () -> Unit = { Body3Text(modifier = Modifier, color = PermitStatusColors.textHint, text = stringResource(
    R.string.utilities_pay_amount_hint)) }
