/*
 * A Compose visual transformation that draws a fixed prefix before a field's text without storing
 * the prefix in the value.
 */
package transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows prefix in front of the typed text; the cursor can't move into the prefix. */
class PrefixTransformation(private val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val offsetMapping = object : OffsetMapping {
            // With a 3-character prefix, typed offset 2 is shown at offset 5.
            override fun originalToTransformed(offset: Int): Int = offset + prefix.length
            // With 3 prefix characters, shown offset 1 gives -2, which clamps to 0.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - prefix.length).coerceIn(0, text.length)
        }
        return TransformedText(AnnotatedString(prefix) + text, offsetMapping)
    }
}
