/*
 * Shared composable slot that shows the localized amount hint for the bill payment bottom sheet,
 * as small body text in the theme's hint color.
 */
package com.garnolio.fenrilin.presentation.ui.bills.payment_bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

internal val amountHintLambda: @Composable () -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(R.string.utilities_pay_amount_hint),
        textColor = PermitStatusColors.hintText,
    )
}
