package app.util

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceholderTransformationTest {

    @Test
    fun placeholderIsShownAndEveryOffsetMapsToTheStart() {
        val result = PlaceholderTransformation("Search").filter(AnnotatedString("ab"))
        assertEquals("Search", result.text.text)
        assertEquals(0, result.offsetMapping.originalToTransformed(2))
        assertEquals(0, result.offsetMapping.transformedToOriginal(6))
    }
}
