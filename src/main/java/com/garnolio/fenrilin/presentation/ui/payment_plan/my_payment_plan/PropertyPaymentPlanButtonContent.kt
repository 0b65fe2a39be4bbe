/*
 * Draws a column with an icon above a centred label for a button, deriving every padding from the
 * window dimensions in the given WindowInfo.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo

// Content of the outlined button that opens the property payment plan.
@Composable
internal fun RowScope.PropertyPaymentPlanButtonContent(theme: WindowInfo) {

    // Both paddings below are multiples of this one vertical padding, so the icon and label
    // spacing grows or shrinks together with the window.
    val screenDimension = theme.windowDimensions

    Column {

        // Three times the base padding on every side keeps the icon visibly further from the edges
        // than the label is.
        Icon(
            painterResource(R.drawable.ic_property_payment_plan),
            "",
            Modifier.padding(all = screenDimension.verticalPadding * 3)
        )

        // The label fills the column's width and is centred in it, and it is limited to three
        // lines.
        Body2Text(
            text = stringResource(id = R.string.payment_plan_property),
            modifier = Modifier
                .padding(all = screenDimension.verticalPadding)
                .fillMaxWidth(),
            textColor = PermitStatusColors.primaryText,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}
