package com.garnolio.fenrilin.presentation.components

import android.util.Patterns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/** Text whose web addresses are underlined links that open in the browser when tapped. */
@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    isSelectable: Boolean = false,
    isClickable: Boolean = false,
    onUrlsFound: ((List<String>) -> Unit)? = null,
    onLinkClicked: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // The addresses found are reported once per text, before the resident taps anything.
    if (onUrlsFound != null) {
        // Keyed on text only, so recomposing with the same text reports nothing new. A changed
        // text cancels the running report and starts a new one.
        LaunchedEffect(text) { onUrlsFound(findUrls(text)) }
    }
    // Both are needed: isClickable without onClick, or onClick without isClickable, leaves the
    // text without a click target.
    val textModifier = if (isClickable && onClick != null) modifier.clickable { onClick() } else modifier
    // Built once as a lambda so both the selectable and the plain branch draw the same Text.
    val content = @Composable {
        Text(
            text = linkify(text, onLinkClicked),
            modifier = textModifier,
            color = color,
            style = style,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
            softWrap = softWrap
        )
    }
    // Inside SelectionContainer the resident can select and copy the text, links included.
    if (isSelectable) SelectionContainer { content() } else content()
}

/** The web addresses in text, in order. */
fun findUrls(text: String): List<String> {
    val matcher = Patterns.WEB_URL.matcher(text)
    val urls = ArrayList<String>()
    // group() is the whole match; text with no address gives an empty list.
    while (matcher.find()) urls.add(matcher.group())
    return urls
}

/**
 * Marks every web address in text as a link; an address without a scheme opens as http. With
 * [onLinkClicked] a tap hands the address to it instead of opening the browser.
 */
fun linkify(text: String, onLinkClicked: ((String) -> Unit)? = null): AnnotatedString = buildAnnotatedString {
    // The whole text goes in first, so the matcher's start and end index the same characters the
    // links cover.
    append(text)
    val matcher = Patterns.WEB_URL.matcher(text)
    while (matcher.find()) {
        val url = matcher.group()
        addLink(
            LinkAnnotation.Url(
                if (url.contains("://")) url else "http://$url",
                TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                onLinkClicked?.let { handler -> LinkInteractionListener { link -> handler((link as LinkAnnotation.Url).url) } }
            ),
            matcher.start(),
            matcher.end()
        )
    }
}
