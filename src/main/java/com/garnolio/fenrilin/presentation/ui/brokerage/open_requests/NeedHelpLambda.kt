/*
 * Holds a reusable slot lambda that renders the open-requests need-help label.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.open_requests

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * The RowScope receiver means it can only run inside Row-style content such as a button slot,
 * though it uses no Row-specific modifier.
 */
internal val needHelpLambda: @Composable RowScope.() -> Unit = {
    Body2Text(
        modifier = Modifier,
        text = stringResource(R.string.brokerage_open_requests_need_help),
        color = PermitStatusColors.needHelpTextColor,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}
