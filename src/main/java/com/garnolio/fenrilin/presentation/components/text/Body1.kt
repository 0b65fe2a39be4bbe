/*
 * Draws one Material Text in the theme's body1 typography, folding two overlapping sets of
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
 * Each alias resolves toward the later parameter: content, textStyle and maxLine default to text,
 * style and maxLines, so with text = "a" and content = "b" the label shows "b". Explicit Text
 * arguments win over the style, so fontWeight's Normal default replaces body1's weight.
 */
@Composable
fun Body1Text(
    modifier: Modifier = Modifier,
    text: String = "",
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = MaterialTheme.colors.onSurface,
    style: TextStyle = MaterialTheme.typography.body1,
    fontFamily: FontFamily? = MaterialTheme.typography.body1.fontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = Color.Unspecified,
    content: String = text,
    textStyle: TextStyle = style,
    maxLine: Int = maxLines
) {
    // textColor applies unless it is Color.Unspecified, its default, in which case color is used;
    // softWrap is fixed false, so lines never wrap and overflow decides how long text is cut.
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
