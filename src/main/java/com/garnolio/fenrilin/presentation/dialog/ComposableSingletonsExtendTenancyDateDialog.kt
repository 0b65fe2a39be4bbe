/*
 * Holds one composable lambda, built once inside an object, that draws the okay label semibold in
 * the positive-text colour for a row-scoped button slot.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * Every caller shares the same lambda instance. Its RowScope receiver means it can only be invoked
 * from a row-based content slot.
 */
internal object ComposableSingletonsExtendTenancyDateDialogKt {

    /**
     * Emits the okay label, weighted to take the row's width and centred vertically.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Body2Text(
            modifier = Modifier.wrapContentSize().weight(1f, true).align(Alignment.CenterVertically),
            text = stringResource(R.string.okay),
            color = PermitStatusColors.PositiveText,
            fontWeight = FontWeight.SemiBold,
            maxLines = 3
        )
    }
}
