package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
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
 * stand-in declines, and the bill stays due.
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
        MainScreen.closeWindows()
        WorkManager.getInstance(ApplicationProvider.getApplicationContext<BaseApplication>()).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun aBillPaidWithValuOpensTheValuPageAndStaysDueWhenDeclined() {
        val main = MainScreen.signedIn(backend)
        val bills = MainScreen.openDrawerItem(main, R.id.navigation_invoices)
        assertEquals(BillsActivity::class.java, bills.javaClass)
        val root = bills.window.decorView

        // The maintenance bill (4500 EGP, above valU's minimum) is opened from the due bills.
        MainScreen.waitUntil { Finger.shows("Maintenance fees, first quarter") }
        Finger.tap("Maintenance fees, first quarter")
        val number = bills.getString(R.string.bills_details_invoice_number, "INV-2026-0101")
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillDetailsFragment && Finger.shows(number) }

        // Pay; in the sheet the resident picks valU, then the sheet's own Pay (next to the valU row).
        val pay = bills.getString(R.string.bills_details_pay)
        Finger.tap(pay)
        tapRadioBeside(bills.getString(R.string.valu))
        Finger.tapNear(bills.getString(R.string.valu), pay)
        // Screens started for a result earlier in the run (once seen: BillsActivity) are passed over; a card
        // payment would start AcceptPaymentActivity instead.
        var started: ShadowActivity.IntentForResult? = null
        MainScreen.waitUntil {
            while (started == null) {
                val next = shadowOf(bills).nextStartedActivityForResult ?: break
                assertNotEquals(AcceptPaymentActivity::class.java.name, next.intent.component!!.className)
                if (next.intent.component!!.className == ValuPaymentActivity::class.java.name) started = next
            }
            started != null
        }

        // The valU page opens the gateway's page; the stand-in declines.
        val page = Robolectric.buildActivity(ValuPaymentActivity::class.java, started!!.intent).setup().get()
        val opened = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        val body = OkHttpClient().newCall(Request.Builder().url(opened).build()).execute().body!!.string()
        assertTrue(body, JsonParser.parseString(body).asJsonObject.get("url").asString.endsWith("success=false"))
        shadowOf(bills).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        MainScreen.idle(1)

        // Back on the bill, reloaded: still due with its Pay button, and still in the due listing.
        MainScreen.waitUntil { Finger.shows(number) && Finger.shows(pay) }
        (bills as BillsActivity).onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(bills) is BillsListingFragment && Finger.shows("Maintenance fees, first quarter") }
    }

    /** Taps the radio button in the same row as the text [label] (the row's text is not clickable). */
    private fun tapRadioBeside(label: String) {
        fun composeRoots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val text = MainScreen.windows().flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        val radio = text.parent!!.children.first { it.config.contains(SemanticsActions.OnClick) }
        radio.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }
}
