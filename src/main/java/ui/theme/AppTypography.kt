/*
 * Builds the app's two Compose Material typographies, one over the Arabic font files and one over
 * the English ones. The weight aliases pair each font file with a weight inside a FontFamily.
 * textStyles fills the thirteen Typography slots for a given family, and both public sets are
 * built from it when the object is first initialised.
 */
package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garnolio.marsaBaghush.R

object AppTypography {
    /**
     * Each alias is the weight that one font file is registered under. A style asking for a weight
     * gets the file registered with it; for example, medium picks sans_arabic_medium in the Arabic
     * family.
     */
    private val extraLight = FontWeight.ExtraLight
    private val light = FontWeight.Light
    private val regular = FontWeight.Normal
    private val medium = FontWeight.Medium
    private val semiBold = FontWeight.SemiBold
    private val bold = FontWeight.Bold

    @JvmField
    val arabicFontFamily = FontFamily(
        Font(R.font.sans_arabic_extra_light, extraLight), Font(R.font.sans_arabic_light, light),
        Font(R.font.sans_arabic_regular, regular), Font(R.font.sans_arabic_medium, medium),
        Font(R.font.sans_arabic_semi_bold, semiBold), Font(R.font.sans_arabic_bold, bold),
    )

    @JvmField
    val englishFontFamily = FontFamily(
        Font(R.font.sans_english_extra_light, extraLight), Font(R.font.sans_english_light, light),
        Font(R.font.sans_english_regular, regular), Font(R.font.sans_english_medium, medium),
        Font(R.font.sans_english_semi_bold, semiBold), Font(R.font.sans_english_bold, bold),
    )

    /**
     * FontWeight.W400 is the same weight as FontWeight.Normal, so body1 and caption resolve to the
     * regular font file, just like the slots that use regular.
     */
    private val alternateWeight = FontWeight.W400

    // Every style sets only size, weight and family; the thirteen styles fill the set's slots in
    // order, and the tenth passes no weight so its weight stays unset.
    private fun textStyles(family: FontFamily) = Typography(
        h1 = TextStyle(fontSize = 30.sp, fontWeight = medium, fontFamily = family),
        h2 = TextStyle(fontSize = 24.sp, fontWeight = medium, fontFamily = family),
        h3 = TextStyle(fontSize = 20.sp, fontWeight = medium, fontFamily = family),
        h4 = TextStyle(fontSize = 18.sp, fontWeight = regular, fontFamily = family),
        h5 = TextStyle(fontSize = 16.sp, fontWeight = regular, fontFamily = family),
        h6 = TextStyle(fontSize = 14.sp, fontWeight = regular, fontFamily = family),
        subtitle1 = TextStyle(fontSize = 16.sp, fontWeight = medium, fontFamily = family),
        subtitle2 = TextStyle(fontSize = 14.sp, fontWeight = regular, fontFamily = family),
        body1 = TextStyle(fontSize = 16.sp, fontWeight = alternateWeight, fontFamily = family),
        body2 = TextStyle(fontSize = 14.sp, fontFamily = family),
        button = TextStyle(fontSize = 15.sp, fontWeight = regular, fontFamily = family),
        caption = TextStyle(fontSize = 14.sp, fontWeight = alternateWeight, fontFamily = family),
        overline = TextStyle(fontSize = 14.sp, fontWeight = regular, fontFamily = family),
    )

    // The English set mirrors the Arabic set slot by slot, so a slot has the same size and
    // weight in both languages.
    @JvmField
    val arabicTextStyles = textStyles(arabicFontFamily)

    /**
     * Declared after both families and the weight values, because object properties initialise top
     * to bottom; if these sets were moved above them, textStyles would read those values before
     * they are set.
     */
    @JvmField
    val englishTextStyles = textStyles(englishFontFamily)
}
