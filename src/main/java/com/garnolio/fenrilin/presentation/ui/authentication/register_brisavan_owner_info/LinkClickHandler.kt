/*
 * Turns a click offset in annotated text into opening a link, by looking up the "terms" and
 * "policy" string annotations at that offset and passing the item found to the URI handler.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

internal class LinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // If a span carries both annotations, the policy item is opened. Outside any annotated
        // span the tag stays empty.
        var tag = annotatedText.getStringAnnotations(
            tag = "terms",
            start = offset,
            end = offset
        ).firstOrNull()?.item ?: ""
        // A "policy" annotation at the same offset takes precedence
        annotatedText.getStringAnnotations(
            tag = "policy",
            start = offset,
            end = offset
        ).firstOrNull()?.let { tag = it.item }

        if (tag.isNotEmpty()) {
            uriHandler.openUri(tag)
        }
    }

}
