package com.garnolio.fenrilin.presentation.components.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ui.theme.PermitStatusColors

/** Small print under a section, in the caption style. */
@Composable
fun Footnotes(
    modifier: Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = PermitStatusColors.footnoteColor,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The color and fontWeight passed here override the caption style's own. modifier has no
    // default, so every caller supplies one.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        style = MaterialTheme.typography.caption,
    )
}
