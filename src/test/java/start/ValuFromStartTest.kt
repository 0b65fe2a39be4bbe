package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.BillsHandlers
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentActivity
import com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentActivity
import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment
import com.garnolio.marsaBaghush.R
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.annotation.Config

/**
 * valU from the start: a signed-in resident on the main screen opens Invoices in the side menu,
 * picks the maintenance bill, chooses valU in the payment sheet; the valU page opens, the billing
 * stand-in declines, the valU page says so with the reason, and the bill stays due; paid again with the
 * test's own approval, the page says paid and the bill shows the payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ValuFromStartTest {

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = StubBackend.start()
            System.setProperty("residents.api.url", backend.url())
            DeviceKeyStore.install()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend.stop()
        }
    }

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    @Test
    fun aBillPaidWithValuIsDeclinedAndStaysDueThenPaidOnceApproved() {
        val main = MainScreen.signedIn(backend)
        val bills = MainScreen.openDrawerItem(main, R.id.navigation_invoices)
        assertEquals(BillsActivity::class.java, bills.javaClass)
        val root = bills.window.decorView

        // The maintenance bill (4500 EGP, above valU's minimum) is opened from the due bills.
        MainScreen.waitUntil { Finger.shows("Maintenance fees, first quarter") }
        Finger.tap("Maintenance fees, first quarter")
        // Formatted from the same string resource the details screen uses, so the texts match
        // exactly.
        val number = bills.getString(R.string.bills_details_invoice_number, "INV-2026-0101")
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillDetailsFragment && Finger.shows(number) }

        // Pay with valU: the stand-in declines; the valU page says so with the reason, and closes as not paid.
        val pay = bills.getString(R.string.bills_details_pay)
        // The expected message is the reason prefix followed by the rejection text. It is later
        // checked with contains.
        payWithValu(bills, approve = false, bills.getString(R.string.utilities_pay_amount_dialog_fail_title),
            bills.getString(R.string.utilities_pay_amount_dialog_fail_msg_reason) + bills.getString(R.string.transaction_rejected))

        // Back on the bill, reloaded: still due with its Pay button, and still in the due listing.
        MainScreen.waitUntil { Finger.shows(number) && Finger.shows(pay) }
        (bills as BillsActivity).onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillsListingFragment && Finger.shows("Maintenance fees, first quarter") }

        // Paid again, the test's own call approving it: the page says paid, and the bill shows the valU
        // payment and nothing outstanding.
        Finger.tap("Maintenance fees, first quarter")
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillDetailsFragment && Finger.shows(number) }
        payWithValu(bills, approve = true, bills.getString(R.string.utilities_pay_amount_dialog_success_title),
            bills.getString(R.string.utilities_pay_amount_dialog_success_msg))
        // The payment method shows in lowercase, and the outstanding amount is matched with its
        // two spaces.
        MainScreen.waitUntil { Finger.shows("valu") && Finger.shows("EGP  0.00") }
    }

    /**
     * On the bill: Pay; in the sheet the resident picks valU, then the sheet's own Pay (next to the valU
     * row). The valU page opens the gateway's valU page and lands where it says, as its web view would;
     * its result dialog shows [title] and [says], and its Okay closes the page with its result for the bill.
     */
    private fun payWithValu(bills: Activity, approve: Boolean, title: String, says: String) {
        val pay = bills.getString(R.string.bills_details_pay)
        Finger.tap(pay)
        tapRadioBeside(bills.getString(R.string.valu))
        // The Pay label appears twice. The one beside the valU row belongs to the sheet.
        Finger.tapNear(bills.getString(R.string.valu), pay)
        // Screens started for a result earlier in the run (once seen: BillsActivity) are passed over; a card
        // payment would start AcceptPaymentActivity instead.
        var started: ShadowActivity.IntentForResult? = null
        // Drains the queue of activities started for a result until the valU one turns up. When
        // the queue is empty it breaks, so waitUntil polls again.
        MainScreen.waitUntil {
            while (started == null) {
                val next = shadowOf(bills).nextStartedActivityForResult ?: break
                // No card payment page may start along the way.
                assertNotEquals(AcceptPaymentActivity::class.java.name, next.intent.component!!.className)
                if (next.intent.component!!.className == ValuPaymentActivity::class.java.name) started = next
            }
            started != null
        }
        // Robolectric only records the start, so the page is built by hand from the captured
        // intent.
        val page = Robolectric.buildActivity(ValuPaymentActivity::class.java, started!!.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        val opened = shadowOf(web).lastLoadedUrl
        // The URL is the assertion message, shown if the check fails.
        assertTrue(opened, opened.contains("/valu/"))
        // The approval is registered before the page is fetched, so the fetched answer reflects
        // it. The last path segment is what identifies it.
        if (approve) backend.part(BillsHandlers::class.java).approveCard(opened.substringAfterLast('/'))
        // A real HTTP call to the back end. The body is JSON carrying a "url".
        val body = OkHttpClient().newCall(Request.Builder().url(opened).build()).execute().body!!.string()
        // Robolectric's WebView loads nothing itself, so the landing is reported by hand with that
        // URL.
        shadowOf(web).webViewClient.onPageFinished(web, JsonParser.parseString(body).asJsonObject.get("url").asString)
        MainScreen.waitUntil { textView(title) != null }
        assertTrue(MainScreen.windows().any { textShown(it).any { t -> t.contains(says) } })
        textView(bills.getString(R.string.okay))!!.performClick()
        MainScreen.idle(1)
        // The page sets RESULT_OK only when the payment is approved, and RESULT_CANCELED
        // otherwise.
        assertEquals(if (approve) Activity.RESULT_OK else Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        // The result is handed back to the bills screen, as the system would deliver it.
        shadowOf(bills).receiveResult(started!!.intent, shadowOf(page).resultCode, null)
        MainScreen.idle(1)
    }

    /** The shown plain view (a dialog's) with [text], in any window. */
    private fun textView(text: String): TextView? {
        fun search(v: View): TextView? = (v as? TextView)?.takeIf { it.text.toString() == text && it.isShown }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
        return MainScreen.windows().firstNotNullOfOrNull { search(it) }
    }

    /** The texts the shown plain views under [v] show. */
    private fun textShown(v: View): List<String> = listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textShown(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the radio button in the same row as the text [label] (the row's text is not clickable). */
    private fun tapRadioBeside(label: String) {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val text = MainScreen.windows().flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        // The radio is the first clickable sibling of the text. first throws if the row has none.
        val radio = text.parent!!.children.first { it.config.contains(SemanticsActions.OnClick) }
        radio.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }
}
