/*
 * Holds one shared composable lambda that draws the okay label, semibold in the positive-text
 * colour, inside a row-scoped button slot.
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

internal object ComposableSingletonsLanriNorInfoDialogKt {

    /**
     * Unlike the extend-tenancy okay content, this label has only 8 dp padding and no weight, so
     * it takes just its text's width within the row.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Body2Text(
            modifier = Modifier.padding(8.dp),
            text = stringResource(R.string.okay),
            color = PermitStatusColors.PositiveText,
            fontWeight = FontWeight.SemiBold,
            maxLines = 3
        )
    }
}
