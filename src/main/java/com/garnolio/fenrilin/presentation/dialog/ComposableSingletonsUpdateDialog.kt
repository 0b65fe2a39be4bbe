/*
 * Holds the label lambdas for the update prompt's two buttons. Both are semibold, padded by 8 dp
 * and capped at three lines, and they differ only in string resource and colour.
 */
package com.garnolio.fenrilin.presentation.dialog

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

internal object ComposableSingletonsUpdateDialogKt {

    /**
     * The cancel label uses the negative text colour to set it apart from the update action.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Body2Text(
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.update_alert_dialog_cancel),
            color = PermitStatusColors.NegativeText,
            fontWeight = FontWeight.SemiBold,
            maxLines = 3
        )
    }

    /**
     * The update label uses the positive text colour.
     */
    val updateButtonContent: @Composable RowScope.() -> Unit = {
        Body2Text(
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.update_alert_dialog_update),
            color = PermitStatusColors.PositiveText,
            fontWeight = FontWeight.SemiBold,
            maxLines = 3
        )
    }
}
