/*
 * Checks that linkify turns each web address in plain text into a URL link annotation, adds an
 * http scheme to a bare www host, and leaves the text itself unchanged.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.ui.text.LinkAnnotation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkifyTextTest {

    @Test
    fun eachAddressBecomesALinkAndABareHostOpensAsHttp() {
        val text = "See https://example.com/a and www.example.org now"
        val links = linkify(text).getLinkAnnotations(0, text.length)
        assertEquals(listOf("https://example.com/a", "http://www.example.org"), links.map { (it.item as LinkAnnotation.Url).url })
        // The first link covers exactly the address, so the following " and" stays outside the
        // annotation.
        assertEquals("https://example.com/a", text.substring(links[0].start, links[0].end))
        assertEquals(text, linkify(text).text)
    }
}
