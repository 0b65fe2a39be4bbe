/*
 * This is the click handler for a terms notice. It maps a tapped character offset to a URL stored
 * as an annotation in the same AnnotatedString and opens that URL with the UriHandler.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.UriHandler
internal class CyraVexCommunityTermsClick(
    private val annotatedText: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Passing the same start and end returns only the annotations that cover the clicked
        // character.
        val annotations = annotatedText.getStringAnnotations(
            start = offset,
            end = offset
        )
        // The annotation tag looked for depends on the clicked character offset
        val tag = if (offset < 74)
            "terms"
        else
            "policy"

        // The first annotation with the chosen tag wins, and none gives "". Example: a tap at
        // offset 10 inside a "terms" span opens that span's URL.
        val url = annotations.firstOrNull { it.tag == tag }?.item ?: ""

        // Clicks outside any matching annotation give an empty URL and open nothing.
        if (url.isNotEmpty()) {
            uriHandler.openUri(url)
        }
    }
}
