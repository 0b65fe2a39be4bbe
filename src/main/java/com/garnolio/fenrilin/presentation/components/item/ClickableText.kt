/*
 * Draws a full-width card showing one line of body text with a trailing arrow icon, and runs an
 * optional callback when the card is tapped. The card handles the click, while the caller's
 * modifier styles the inner row. Layout direction inside the card is set by
 * StringUtils.layoutDirection().
 */
package com.garnolio.fenrilin.presentation.components.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import app.util.StringUtils
import ui.theme.PermitStatusColors

@Composable
fun ClickableText(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier is not applied here, so click area and width stay fixed. A null
    // onClick still leaves the card clickable but does nothing.
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = enabled) {
                onClick?.invoke()
            },
    ) {
        // The layout direction is provided for everything inside the card. The auto-mirrored arrow
        // flips with that direction.
        CompositionLocalProvider(LocalLayoutDirection provides StringUtils.layoutDirection()) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all space left after the icon, so the arrow stays
                // pinned at the row's trailing edge.
                Body2Text(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    text = text,
                    color = PermitStatusColors.ItemText
                )

                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = PermitStatusColors.ItemText
                )
            }
        }
    }
}
