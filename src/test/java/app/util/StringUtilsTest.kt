package app.util

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.garnolio.fenrilin.utils.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringUtilsTest {

    @Test
    fun emailNeedsNameAtHostAndNoBlank() {
        assertTrue(StringUtils.isValidEmail("resident@example.com"))
        assertFalse(StringUtils.isValidEmail("resident.example.com"))
        assertFalse(StringUtils.isValidEmail("resident@"))
        assertFalse(StringUtils.isValidEmail(""))
    }

    @Test
    fun phoneIsEightToFifteenDigitsWithOptionalPlus() {
        assertTrue(StringUtils.isValidPhone("01012345678"))
        assertTrue(StringUtils.isValidPhone("+201012345678"))
        assertFalse(StringUtils.isValidPhone("0101234"))
        assertFalse(StringUtils.isValidPhone("0101234567890123"))
        assertFalse(StringUtils.isValidPhone("010-1234-5678"))
    }

    @Test
    fun passwordNeedsEightCharactersWithLettersAndDigits() {
        assertTrue(StringUtils.isValidPassword("secret12"))
        assertFalse(StringUtils.isValidPassword("secret1"))
        assertFalse(StringUtils.isValidPassword("secretsecret"))
        assertFalse(StringUtils.isValidPassword("12345678"))
    }

    @Test
    fun amountHasGroupingAndTwoDecimalsAndNullIsZero() {
        assertEquals("1,234.50", StringUtils.formatAmount(1234.5))
        assertEquals("0.00", StringUtils.formatAmount(null))
    }

    @Test
    fun paymentMessageBoldsOnlyTheValue() {
        val text = StringUtils.buildHtml("Reference number:", "A1", " Done")
        assertEquals("Reference number: A1 Done", text.toString())
        val spans = text.getSpans(0, text.length, StyleSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(Typeface.BOLD, spans[0].style)
        assertEquals("A1", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
    }

    @Test
    fun arabicLettersMakeTheTextArabic() {
        assertEquals(Language.ARABIC, StringUtils.detectLanguage("مرحبا hello"))
        assertEquals(Language.ENGLISH, StringUtils.detectLanguage("hello 123"))
    }

    @Test
    fun recentMeansWithinTheLastSevenDays() {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val day = 24L * 60 * 60 * 1000
        assertTrue(StringUtils.isWithinSevenDays(format.format(Date(System.currentTimeMillis() - 6 * day))))
        assertFalse(StringUtils.isWithinSevenDays(format.format(Date(System.currentTimeMillis() - 8 * day))))
        assertFalse(StringUtils.shouldShowFromTimeStamp(""))
    }

    @Test
    fun allValidOnlyWhenNoFieldHasAnError() {
        assertTrue(StringUtils.allValid(false, false, false))
        assertFalse(StringUtils.allValid(false, true, false))
    }
}
