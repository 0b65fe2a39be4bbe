/*
 * Draws one Material Text in the theme's subtitle1 typography, folding two overlapping sets of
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
 * content and textStyle default to text and style, so the later name wins when both are passed.
 * Unlike the body variants, there is no maxLine alias, so maxLines alone sets the limit.
 * fontWeight's Normal default overrides subtitle1's weight.
 */
@Composable
fun Body3Text(
    modifier: Modifier = Modifier,
    text: String = "",
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = MaterialTheme.colors.onSurface,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    fontFamily: FontFamily? = MaterialTheme.typography.subtitle1.fontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = Color.Unspecified,
    content: String = text,
    textStyle: TextStyle = style
) {
    // color serves only as the fallback when textColor stays Color.Unspecified; softWrap is false,
    // so long lines do not wrap but are cut according to overflow.
    Text(
        text = content,
        modifier = modifier,
        color = textColor.takeOrElse { color },
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        minLines = minLines,
        style = textStyle
    )
}
