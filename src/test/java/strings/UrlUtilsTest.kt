/*
 * Checks that UrlUtils and Strings concatenation join parts in order, writing null as "null" and
 * an Int as its digits.
 */
package strings

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlUtilsTest {
    @Test
    fun partsAreJoinedInOrderAndNullIsWrittenOut() {
        assertEquals("https://cdn/a.png", UrlUtils.concat("https://", "cdn/a.png"))
        assertEquals("https://null", UrlUtils.withPrefix("https://", null))
        assertEquals("JPEG_1_", Strings.concat("JPEG_", 1, "_"))
    }
}
