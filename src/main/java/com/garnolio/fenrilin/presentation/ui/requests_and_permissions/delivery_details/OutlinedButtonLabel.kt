/*
 * Draws a text line for use inside a row, such as a button's content, showing a text state's value
 * or nothing at all.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * RowScope limits the call to row content; the label fills the row's width and wraps to at most
 * five lines.
 */
@Composable
fun RowScope.OutlinedButtonLabel(
    textState: MutableState<String>?,
    theme: WindowInfo
) {
    // A null state or a null value draws nothing, which is what lets the later non-null assertion
    // on the value hold.
    if (textState?.value != null) {
        // This value sets the gap above and below the text; there is no horizontal padding.
        val dp = theme.windowDimensions.verticalPadding.dp
        Body3Text(
            color = PermitStatusColors.textColor,
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = dp
                )
                .fillMaxWidth(),
            text = textState.value!!,
            fontWeight = FontWeight.Normal,
            maxLines = 5
        )
    }
}
