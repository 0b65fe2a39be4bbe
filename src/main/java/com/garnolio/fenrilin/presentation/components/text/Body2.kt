/*
 * Draws one Material Text in the theme's body2 typography, folding two overlapping sets of
 * parameters into a single call so callers may use either name.
 */
package com.garnolio.fenrilin.presentation.components.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * content, textStyle and maxLine default to text, style and maxLines, so passing both names makes
 * the later one win; e.g. maxLines = 3 with maxLine = 1 limits the text to one line. fontWeight's
 * Normal default overrides body2's weight.
 */
@Composable
fun Body2Text(
    modifier: Modifier = Modifier,
    text: String = "",
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = MaterialTheme.colors.onSurface,
    style: TextStyle = MaterialTheme.typography.body2,
    fontFamily: FontFamily? = MaterialTheme.typography.body2.fontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = Color.Unspecified,
    content: String = text,
    textStyle: TextStyle = style,
    maxLine: Int = maxLines
) {
    // A textColor other than Color.Unspecified takes priority over color; with softWrap off, text
    // stays on its hard lines and anything too wide is handled by overflow, Clip by default.
    Text(
        text = content,
        modifier = modifier,
        color = textColor.takeOrElse { color },
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLine,
        minLines = minLines,
        style = textStyle
    )
}
