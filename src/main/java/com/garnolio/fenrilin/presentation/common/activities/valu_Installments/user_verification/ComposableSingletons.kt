/*
 * Holds two reusable composable lambdas: a phone-number hint text and the label for an outlined
 * proceed button. Both read their text from string resources and their color from
 * PermitStatusColors, so they follow locale and theme.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification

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
 * Typed without a RowScope receiver, unlike the button content, so it fits any slot typed as a
 * plain composable () -> Unit.
 */
val phoneNumberHintLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.valu_installments_check_phone_number_hint),
        color = PermitStatusColors.hintText,
        style = MaterialTheme.typography.overline
    )
}

// Content of the outlined "proceed" button
val proceedButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.proceed),
        color = PermitStatusColors.outlinedButtonText,
        modifier = Modifier.padding(
            all = 8.dp
        ),
        style = MaterialTheme.typography.button
    )
}
