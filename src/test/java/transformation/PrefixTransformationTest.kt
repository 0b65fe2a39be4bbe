package transformation

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PrefixTransformationTest {

    @Test
    fun prefixIsShownFirstAndTheCursorStaysOutOfIt() {
        val result = PrefixTransformation("+20 ").filter(AnnotatedString("100"))
        assertEquals("+20 100", result.text.text)
        // The prefix "+20 " is four characters long, so each typed offset moves by four: 0 becomes
        // 4, and 3 becomes 7.
        assertEquals(4, result.offsetMapping.originalToTransformed(0))
        assertEquals(7, result.offsetMapping.originalToTransformed(3))
        // A tap inside the prefix lands at the start of the typed text, one past the end at its end.
        assertEquals(0, result.offsetMapping.transformedToOriginal(2))
        assertEquals(3, result.offsetMapping.transformedToOriginal(9))
    }
}
