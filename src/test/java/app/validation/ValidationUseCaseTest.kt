package app.validation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.PreferenceUtils
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.marsaBaghush.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val useCase = ValidationUseCase(ResourceProvider(context,
        PreferenceHelper(PreferenceUtils(context.getSharedPreferences("s", 0), context.getSharedPreferences("l", 0), context))))

    private fun validate(input: String): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        useCase.validate(input, "unit error") { hasError, message -> result = hasError to message }
        return result!!
    }

    private fun phone(input: String): Triple<Boolean, String, String?> {
        var result: Pair<Boolean, String>? = null
        var number: String? = null
        useCase.validatePhoneNumber(input, { hasError, message -> result = hasError to message }, { number = it })
        return Triple(result!!.first, result!!.second, number)
    }

    @Test
    fun blankInputReportsTheGivenError() {
        assertEquals(true to "unit error", validate("  "))
        assertEquals(false to "", validate("A12"))
    }

    @Test
    fun emptyPhoneNumberReportsEmptyInput() {
        assertEquals(Triple(true, context.getString(R.string.empty_input), null), phone(""))
    }

    @Test
    fun leadingZeroIsDroppedAndTheRestChecked() {
        assertEquals(Triple(false, "", "1001234567"), phone("01001234567"))
        assertEquals(Triple(false, "", null), phone("1001234567"))
    }

    @Test
    fun malformedPhoneNumberReportsInvalid() {
        val (hasError, message, number) = phone("12ab")
        assertEquals(true to context.getString(R.string.invalid_phone_number), hasError to message)
        assertNull(number)
    }
}
