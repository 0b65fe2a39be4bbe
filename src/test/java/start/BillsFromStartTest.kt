package start

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.WorkManager
import backend.BillsHandlers
import backend.StubBackend
import androidx.core.os.bundleOf
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.JalviRexActivity
import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentActivity
import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity
import com.garnolio.fenrilin.presentation.ui.bills.details.BillDetailsFragment
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity
import com.garnolio.fenrilin.presentation.ui.violations.brisavan_details.BrisavanViolationDetailsFragment
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsFragment
import com.garnolio.marsaBaghush.R
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Bills from the start: a signed-in resident on the main screen opens Invoices in the side menu,
 * picks a due bill, pays it by card; the billing stand-in declines, the card page says so, and the bill
 * stays due; paid again with the test's own approval, the page says paid and the bill shows the payment.
 * The unit's violations, opened from the side menu, take a comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BillsFromStartTest {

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
    fun aBillPaidByCardIsDeclinedAndStaysDueThenPaidOnceApproved() {
        val main = MainScreen.signedIn(backend)
        val bills = MainScreen.openDrawerItem(main, R.id.navigation_invoices)
        assertEquals(BillsActivity::class.java, bills.javaClass)
        val root = bills.window.decorView
        assertTrue(MainScreen.currentFragment(bills) is BillsListingFragment)

        // The unit's due bills; the resident opens the water bill.
        MainScreen.waitUntil { MainScreen.shows(root, "Water consumption, January") }
        MainScreen.tap(root, "Water consumption, January")
        val number = bills.getString(R.string.bills_details_invoice_number, "INV-2026-0102")
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillDetailsFragment && MainScreen.shows(root, number) }

        // Pay by card: the stand-in gateway declines; the card page says so and closes as not paid.
        val pay = bills.getString(R.string.bills_details_pay)
        payByCard(bills, approve = false, bills.getString(R.string.utilities_pay_amount_dialog_fail_title))

        // Back on the bill, reloaded: still due, with its pay button; the listing keeps it due.
        MainScreen.waitUntil { MainScreen.shows(root, number) && MainScreen.shows(root, pay) }
        (bills as BillsActivity).onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillsListingFragment && MainScreen.shows(root, "Water consumption, January") }

        // Paid again, the test's own call approving it: the page says paid, and the bill shows the card
        // payment and nothing outstanding.
        MainScreen.tap(root, "Water consumption, January")
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillDetailsFragment && MainScreen.shows(root, pay) }
        payByCard(bills, approve = true, bills.getString(R.string.utilities_pay_amount_dialog_success_title))
        MainScreen.waitUntil { MainScreen.shows(root, "card") && MainScreen.shows(root, "EGP  0.00") }
    }

    /**
     * On the bill: Pay, then in the sheet (card is chosen, the whole amount filled in) Pay again; the card
     * page opens the gateway's page and lands where it says, as its web view would; the page's result
     * dialog shows [result], and its Okay closes the page with its result for the bill.
     */
    private fun payByCard(bills: Activity, approve: Boolean, result: String) {
        val root = bills.window.decorView
        val pay = bills.getString(R.string.bills_details_pay)
        MainScreen.tap(root, pay)
        MainScreen.idle(1)
        tapLast(root, pay)
        // Screens started for a result earlier in the run (once seen: BillsActivity) are passed over.
        var started: ShadowActivity.IntentForResult? = null
        MainScreen.waitUntil {
            while (started == null) {
                val next = shadowOf(bills).nextStartedActivityForResult ?: break
                if (next.intent.component!!.className == AcceptPaymentActivity::class.java.name) started = next
            }
            started != null
        }
        val page = Robolectric.buildActivity(AcceptPaymentActivity::class.java, started!!.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        val opened = shadowOf(web).lastLoadedUrl
        if (approve) backend.part(BillsHandlers::class.java).approveCard(opened.substringAfterLast('/'))
        val body = OkHttpClient().newCall(Request.Builder().url(opened).build()).execute().body!!.string()
        shadowOf(web).webViewClient.onPageFinished(web, JsonParser.parseString(body).asJsonObject.get("url").asString)
        MainScreen.waitUntil { textView(result) != null }
        textView(bills.getString(R.string.okay))!!.performClick()
        MainScreen.idle(1)
        assertTrue(page.isFinishing)
        shadowOf(bills).receiveResult(started!!.intent, shadowOf(page).resultCode, null)
        MainScreen.idle(1)
    }

    /** The shown plain view (a dialog's) with [text], in any window. */
    private fun textView(text: String): TextView? {
        fun search(v: View): TextView? = (v as? TextView)?.takeIf { it.text.toString() == text && it.isShown }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { search(g.getChildAt(it)) } }
        return MainScreen.windows().firstNotNullOfOrNull { search(it) }
    }

    @Test
    fun aViolationOfTheUnitIsOpenedAndCommentedOn() {
        val main = MainScreen.signedIn(backend)
        val violations = MainScreen.openDrawerItem(main, R.id.navigation_violations)
        assertEquals(ViolationsActivity::class.java, violations.javaClass)

        // The unit's violations; the resident opens the parking one, then adds a comment in its dialog.
        MainScreen.waitUntil { Finger.shows("Parking") }
        Finger.tap("Parking")
        MainScreen.waitUntil { MainScreen.currentFragment(violations) is ViolationDetailsFragment && Finger.shows("Parking in a fire lane") }
        Finger.tap(violations.getString(R.string.violations_add_comment))
        MainScreen.waitUntil { Finger.shows(violations.getString(R.string.violations_add_comment_hint)) }
        Finger.type(violations.getString(R.string.services_send_add_comment), "The car was moved at once.")
        Finger.tap(violations.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows("The car was moved at once.") && !Finger.shows(violations.getString(R.string.violations_add_comment_hint)) }
    }

    @Test
    fun afterTheAccessTokenGoesStaleTheViolationsStillShow() {
        val main = MainScreen.signedIn(backend)
        // The service no longer knows the stored access token; the refresh token still holds.
        (main.application as BaseApplication).preferenceHelper.saveAccessToken("stale")
        MainScreen.openDrawerItem(main, R.id.navigation_violations)
        MainScreen.waitUntil { Finger.shows("Parking") }
    }

    @Test
    fun aViolationsCommentThatFailedOfflineLeavesTheDetailsOpenWhenTheScreenTurns() {
        val main = MainScreen.signedIn(backend)
        val violations = MainScreen.openDrawerItem(main, R.id.navigation_violations)
        MainScreen.waitUntil { Finger.shows("Noise") }
        Finger.tap("Noise")
        MainScreen.waitUntil { MainScreen.currentFragment(violations) is ViolationDetailsFragment && Finger.shows("Loud music after quiet hours") }
        Finger.tap(violations.getString(R.string.violations_add_comment))
        MainScreen.waitUntil { Finger.shows(violations.getString(R.string.violations_add_comment_hint)) }
        // Offline, the comment fails and the screen says so; then the phone turns.
        val connectivity = violations.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, NetworkCapabilities.Builder().build())
        Finger.type(violations.getString(R.string.services_send_add_comment), "The music was turned down.")
        Finger.tap(violations.getString(R.string.submit))
        MainScreen.waitUntil { Finger.shows(violations.getString(R.string.ok)) }
        violations.recreate()
        MainScreen.idle(1)
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<ViolationsActivity>().single()
        assertTrue(turned !== violations && MainScreen.currentFragment(turned) is ViolationDetailsFragment)
    }

    @Test
    fun aViolationPaidWithValuOpensTheInstallmentsWithItsPaymentType() {
        val main = MainScreen.signedIn(backend)
        val violations = MainScreen.openDrawerItem(main, R.id.navigation_violations) as ViolationsActivity
        MainScreen.waitUntil { Finger.shows("Parking") }
        // The payable violation's details as the graph's other details screen shows them
        violations.navController!!.navigate(R.id.navigation_brisavan_violation_details,
            bundleOf("violationObject" to Violation(caseNumber = "V-7", rate = "500", payable = true)))
        MainScreen.waitUntil { MainScreen.currentFragment(violations) is BrisavanViolationDetailsFragment }
        val root = violations.window.decorView
        Finger.tap(violations.getString(R.string.violation_pay))
        Finger.tap(violations.getString(R.string.valu))
        tapLast(root, violations.getString(R.string.utilities_pay))
        val started = shadowOf(violations).nextStartedActivity
        assertEquals(JalviRexActivity::class.java.name, started.component!!.className)
        val payload = JsonParser.parseString(started.getStringExtra("payload_data")).asJsonObject
        assertEquals("Fully Paid", payload.get("typePayment")?.asString)
    }

    /** Taps the last element showing [label]: the sheet's button, composed after the screen's own. */
    private fun tapLast(root: View, label: String) {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun shows(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val node = composeRoots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .last { it.config.contains(SemanticsActions.OnClick) && (shows(it) || it.children.any(::shows)) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
