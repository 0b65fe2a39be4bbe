/*
 * Draws a pill-shaped label with a translucent black background and a single line of text. Its
 * padding scales with the current window dimensions. contentModifier styles the background box,
 * while modifier goes to the text inside it.
 */
package com.garnolio.fenrilin.presentation.components.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun TagChip(
    text: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val windowInfo = rememberWindowInfo()
    // RoundedCornerShape(50) rounds each corner by half the height, which gives the pill shape.
    // Padding is half the window paddings, so a 16dp horizontal padding becomes 8dp.
    Box(
        modifier = contentModifier
            .background(Color(0xff000000).copy(alpha = 0.6f), RoundedCornerShape(50))
            .padding(
                horizontal = windowInfo.windowDimensions.horizontalPadding  / 2,
                vertical = windowInfo.windowDimensions.verticalPadding / 2
            ),
    ) {
        // Long text is cut to one line and ends with an ellipsis, so the chip never grows taller.
        Body3Text(
            modifier = modifier,
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = PermitStatusColors.ChipText,
            fontWeight = fontWeight
        )
    }
}
