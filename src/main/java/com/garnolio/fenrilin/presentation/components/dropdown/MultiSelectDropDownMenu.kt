package com.garnolio.fenrilin.presentation.components.dropdown

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * Draws nothing; used where a slot must be filled but should stay empty.
 */
internal val multiSelectEmptyContent: @Composable() () -> Unit = {
}

/**
 * maxLines of 3 lets long translations wrap instead of being cut off; the cancel and okay labels
 * share the same padding and weight so they line up.
 */
internal val multiSelectCancelLabel: @Composable() (RowScope.() -> Unit) = {
    Body2Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.cancel),
        maxLines = 3,
        textColor = PermitStatusColors.CancelText,
        fontWeight = FontWeight.Medium,
    )
}

internal val multiSelectOkayLabel: @Composable() (RowScope.() -> Unit) = {
    Body2Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.okay),
        maxLines = 3,
        textColor = PermitStatusColors.ConfirmText,
        fontWeight = FontWeight.Medium,
    )
}
