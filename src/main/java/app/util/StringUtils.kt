package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import com.garnolio.fenrilin.utils.Language
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app's shared helpers: message toasts, input validation, toolbar tinting, amount and payment
 * message formatting, phone and store intents, and the screen helpers that fragments call on resume.
 */
object StringUtils {
    /** Read by callers only to load this class; it carries no meaning. */
    @JvmField
    val stable = 0

    // ---- messages ----

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        // A null message shows an empty toast instead of failing.
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) = showMessage(context, message)

    @JvmStatic
    fun toast(context: Context, message: String?) = showMessage(context, message)

    // ---- validation ----

    /** An address such as "name@host.com"; blank text is not valid. */
    @JvmStatic
    fun isValidEmail(email: String): Boolean =
        email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Digits only, optionally after one leading '+', 8 to 15 digits long. */
    @JvmStatic
    fun isValidPhone(phone: String): Boolean = Regex("\\+?[0-9]{8,15}").matches(phone)

    /**
     * Same rule: the whole text must match, so "+12345678" passes while spaces or dashes fail.
     */
    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean = isValidPhone(phone)

    /** At least 8 characters with at least one letter and one digit (register_owner_password_invalid). */
    @JvmStatic
    fun isValidPassword(password: String): Boolean =
        password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /**
     * Null, empty and whitespace-only text all count as blank.
     */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /**
     * Two nulls are equal; null and any text are not.
     */
    @JvmStatic
    fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)

    /**
     * A null text gives false rather than throwing.
     */
    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean = text?.startsWith(prefix, ignoreCase) == true

    /**
     * True when the ISO-8601 UTC time ("2024-03-05T14:30:00.000Z") lies within the last seven
     * days; an empty or unreadable time gives false.
     */
    @JvmStatic
    fun isWithinSevenDays(isoTime: String): Boolean {
        // The pattern stops at seconds and parse(String) ignores the rest, so ".000Z" is never
        // read and UTC is set explicitly.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val time = try { format.parse(isoTime) } catch (e: ParseException) { null } ?: return false
        // Seven days is 604,800,000 ms. A time in the future gives a negative difference and so
        // also counts.
        return System.currentTimeMillis() - time.time <= TimeUnit.DAYS.toMillis(7)
    }

    @JvmStatic
    fun shouldShowFromTimeStamp(isoTime: String): Boolean = isWithinSevenDays(isoTime)

    /** True only when no field reports an error. */
    @JvmStatic
    fun allValid(vararg errors: Boolean): Boolean = errors.none { it }

    // ---- formatting ----

    /** Two decimals with grouping in English digits, e.g. 1234.5 -> "1,234.50"; null gives "0.00". */
    @JvmStatic
    fun formatAmount(amount: Double?): String = String.format(Locale.ENGLISH, "%,.2f", amount ?: 0.0)

    /** "label value" followed by the message, with the value in bold. */
    @JvmStatic
    fun buildHtml(label: String, value: String?, message: String): Spanned {
        // A space always follows the label, even when value is null.
        val builder = SpannableStringBuilder(label).append(' ')
        val start = builder.length
        builder.append(value.orEmpty())
        // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to the message appended next; e.g.
        // ("Total", "5", " left") gives "Total 5 left" with only "5" bold.
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // No space is added between value and message; the message must carry its own.
        return builder.append(message)
    }

    @JvmStatic
    fun formatMessage(label: String, value: String?, message: String): Spanned = buildHtml(label, value, message)

    @JvmStatic
    fun formatHtml(label: String, value: String?, message: String): Spanned = buildHtml(label, value, message)

    /** English when the text holds no Arabic letter, Arabic otherwise. */
    @JvmStatic
    fun detectLanguage(text: String): Language =
        if (text.any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC }) Language.ARABIC else Language.ENGLISH

    /** Right to left when the app's current locale is written right to left. */
    @JvmStatic
    fun layoutDirection(): LayoutDirection =
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl
        else LayoutDirection.Ltr

    // ---- toolbar ----

    @JvmStatic
    fun setNavigationIconColor(toolbar: Toolbar, color: Int) {
        // A toolbar without a navigation icon is left unchanged.
        toolbar.navigationIcon?.setTint(color)
    }

    @JvmStatic
    fun tintNavigationIcon(toolbar: Toolbar, color: Int) = setNavigationIconColor(toolbar, color)

    @JvmStatic
    fun tintToolbar(toolbar: Toolbar, color: Int) = setNavigationIconColor(toolbar, color)

    @JvmStatic
    fun setTitleTextColor(toolbar: Toolbar, color: Int) = toolbar.setTitleTextColor(color)

    // ---- intents ----

    /** Opens the dialer with the number filled in; nothing is called without the user. */
    @JvmStatic
    fun openDialer(context: Context, number: String = "") {
        // With the default "" the URI is just "tel:", which opens an empty dialer.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    @JvmStatic
    fun callPhoneNumber(context: Context, number: String) = openDialer(context, number)

    @JvmStatic
    fun makePhoneCall(context: Context, number: String) = openDialer(context, number)

    @JvmStatic
    fun openPlayStore(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    }

    @JvmStatic
    fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is also used as the clip label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    // ---- screen ----

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // Returns early when the fragment is detached, as there is no window to act on.
        val activity = fragment.activity ?: return
        // Falls back to the fragment's root view when nothing has focus; only its window token is
        // needed.
        val view = activity.currentFocus ?: fragment.view ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun clearFocus(fragment: Fragment) {
        fragment.activity?.currentFocus?.clearFocus()
        fragment.view?.clearFocus()
    }

    /** Blocks touches on the whole window while something loads. */
    @JvmStatic
    fun disableTouch(fragment: Fragment) {
        // The flag stays set until enableTouch clears it, so each disableTouch needs a matching
        // enable or the window stays untouchable.
        fragment.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    @JvmStatic
    fun enableTouch(fragment: Fragment) {
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @JvmStatic
    fun showLoading(fragment: Fragment) = disableTouch(fragment)

    @JvmStatic
    fun hideLoading(fragment: Fragment) = enableTouch(fragment)

    @JvmStatic
    fun showLoader(fragment: Fragment) = disableTouch(fragment)

    @JvmStatic
    fun hideLoader(fragment: Fragment) = enableTouch(fragment)

    @JvmStatic
    fun blockInteraction(fragment: Fragment) = disableTouch(fragment)

    /** Gives a bottom sheet's root layout the screen height divided by ratio as its minimum height. */
    @JvmStatic
    fun setupLayout(layout: View, ratio: Float) {
        // e.g. 2000 px high with ratio 2.5 gives 800 px; the result is truncated toward zero.
        layout.minimumHeight = (layout.resources.displayMetrics.heightPixels / ratio).toInt()
    }

    @JvmStatic
    fun setDimAmount(layout: View, ratio: Float) = setupLayout(layout, ratio)

    @JvmStatic
    fun applyRatio(layout: View, ratio: Float) = setupLayout(layout, ratio)

    /**
     * What every screen does when it comes back to the front: the keyboard left open by the last
     * screen is hidden and no field keeps its focus. The many resume helpers below all do this.
     */
    @JvmStatic
    fun onScreenResumed(fragment: Fragment) {
        // The keyboard is hidden before focus is cleared, while currentFocus still names the view
        // that holds it.
        hideKeyboard(fragment)
        clearFocus(fragment)
    }

    @JvmStatic fun prepareScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun refreshScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun setupScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun configureScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun setScreenFlags(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun setupFragment(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun setupFragmentLifecycle(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun prepareFragment(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun refreshFragment(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateFragment(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun prepareOnResume(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun refreshOnResume(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun initialize(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun refresh(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun register(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun attach(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun attachTo(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun subscribe(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun subscribeAll(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun inject(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun injectIfNeeded(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun trackScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun logScreen(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun setLocale(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateLocale(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateLayoutDirection(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateStatusBar(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateNavigation(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun checkInternetConnection(fragment: Fragment) = onScreenResumed(fragment)
    @JvmStatic fun updateConnectionState(fragment: Fragment) = onScreenResumed(fragment)

    /** The installed versionName from the manifest (BuildConfig carries none); "" if unknown. */
    @JvmStatic
    fun getCurrentAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // ---- QR codes ----

    /** Draws [text] as a QR code: [color] modules on white; null when zxing cannot encode it. */
    @JvmStatic
    fun generateQrBitmap(color: Int, text: String): Bitmap? {
        // 512 x 512 is the requested size; zxing may return a larger matrix when the code needs
        // more modules, so the size below comes from the matrix.
        val matrix = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
        // Row-major, as createBitmap expects: in a 512-wide matrix index 513 is x 1, y 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) color else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    fun generateQrCode(color: Int, text: String): Bitmap? = generateQrBitmap(color, text)

    @JvmName("registerSelf")
    fun Fragment.register() = onScreenResumed(this)

    /**
     * From Java this is unregisterSelf, which also runs onScreenResumed.
     */
    @JvmName("unregisterSelf")
    fun Fragment.unregister() = onScreenResumed(this)
}
