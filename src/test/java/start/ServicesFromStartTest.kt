package start

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.ServicesHandlers
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity
import com.garnolio.fenrilin.presentation.ui.services.delivery_details.DeliveryDetailsFragment
import com.garnolio.fenrilin.presentation.ui.services.service_cart.ServicesCartFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The services job from the started app: a signed-in resident opens the services tab, taps the Cleaning
 * card, adds an item to the cart, continues to the delivery details, fills them in (phone, e-mail, a date
 * from the calendar, a time slot, cash) and places the order, which the back end then holds and the tab's
 * Open list shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ServicesFromStartTest {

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

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** Signed in, services tab, the [service]'s card, one of each of its [items] into the cart, on to the delivery details. */
    private fun deliveryDetails(service: String = "Cleaning", vararg items: String = arrayOf("Deep cleaning")): Pair<ServiceFragment, ServicesActivity> {
        val main = MainScreen.signedIn(backend)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_services
        MainScreen.idle(1)
        val tab = MainScreen.currentFragment(main) as ServiceFragment
        MainScreen.waitUntil { tab.viewModel.selectedUnit.value.id != null && shows(service) }
        tap(service)
        val services = MainScreen.follow(main) as ServicesActivity
        MainScreen.waitUntil { items.all { item -> nodes().any { text(it).contains(item) } } }
        items.forEach { tapIncrementOf(it) }
        tap(app.getString(R.string.services_view_cart))
        MainScreen.waitUntil { MainScreen.currentFragment(services) is ServicesCartFragment }
        tap(app.getString(R.string.add_service_continue_to_delivery_details))
        MainScreen.waitUntil { MainScreen.currentFragment(services) is DeliveryDetailsFragment && shows(app.getString(R.string.submit_request)) }
        return tab to services
    }

    @Test
    fun residentOrdersACleaningFromTheServicesTabAndItShowsUnderOpen() {
        val (tab, services) = deliveryDetails()
        val slot = fillDeliveryDetails(services)
        // Cleaning takes card or cash: the radio button beside "Cash".
        assertTrue(shows(app.getString(R.string.services_delivery_details_payment_method_cash)))
        nodes().first { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.RadioButton }
            .config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
        tap(app.getString(R.string.submit_request))

        // Placed: the success dialog, whose OK closes the services screens.
        MainScreen.waitUntil { shows(app.getString(R.string.request_delivery_details_order_success_title)) }
        tap(app.getString(R.string.ok))
        assertTrue(services.isFinishing)

        // Back on the tab, the Open list holds the order as the back end stored it.
        tap(app.getString(R.string.services_open))
        MainScreen.waitUntil { tab.viewModel.openServicesList.isNotEmpty() }
        val order = tab.viewModel.openServicesList.single()
        val stored = backend.part(ServicesHandlers::class.java).stored(order.id!!)!!
        assertEquals("Cleaning", stored.get("title").asString)
        assertEquals("1001234567", stored.get("contact_number").asString)
        assertEquals("nadia.saleh@example.com", stored.get("email").asString)
        assertEquals(slot, stored.get("time_range").asString)
        assertEquals("0", stored.get("payment_method").asString)
        assertEquals("Deep cleaning", stored.getAsJsonArray("items")[0].asJsonObject.get("name").asString)
    }

    /** The "Cash" card beside the unit chooses cash as the payment method. */
    @Test
    fun residentTapsTheCashCardBesideTheUnitAndCashIsChosen() {
        val (_, services) = deliveryDetails()
        tap(app.getString(R.string.services_delivery_details_payment_method_cash))
        assertEquals("0", (MainScreen.currentFragment(services) as DeliveryDetailsFragment).viewModel.paymentMethod.value)
    }

    /** Plumbing takes no card: its order of two items shows under Open by the service's name, and opens on its items' prices. */
    @Test
    fun residentOrdersTwoPlumbingItemsWithoutCardAndOpensTheOrderUnderOpen() {
        val (tab, services) = deliveryDetails("Plumbing", "Leak repair", "Tap replacement")
        fillDeliveryDetails(services)
        assertFalse(nodes().any { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.RadioButton })
        tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { shows(app.getString(R.string.request_delivery_details_order_success_title)) }
        tap(app.getString(R.string.ok))

        tap(app.getString(R.string.services_open))
        MainScreen.waitUntil { tab.viewModel.openServicesList.isNotEmpty() && shows("Plumbing") }
        tap("Plumbing")
        MainScreen.follow(tab.requireActivity())
        MainScreen.waitUntil { shows(app.getString(R.string.services_view_order_details)) }
        tap(app.getString(R.string.services_view_order_details))
        MainScreen.waitUntil { shows("Leak repair") && shows("Tap replacement") }
        assertTrue(shows(" (x1) 300") && shows(" (x1) 200"))
    }

    /** A finished order under Closed opens with its Rate: a rating of four stars is thanked for (not the re-open's message). */
    @Test
    fun residentRatesAFinishedOrderFromClosedAndIsThankedForTheRating() {
        val details = finishedOrderFromClosed()
        MainScreen.waitUntil { shows(app.getString(R.string.services_request_details_dialog_rate_title)) }
        tap(app.getString(R.string.services_request_details_dialog_rate_title))
        MainScreen.waitUntil { nodes().count { isStar(it) } == 5 }
        touchStar(4)
        tap(app.getString(R.string.services_send_comment))
        MainScreen.waitUntil { details.isFinishing }
        assertEquals(app.getString(R.string.services_request_details_rate), ShadowToast.getTextOfLatestToast())
    }

    /** A finished order under Closed opens on its items with the final price the service team charged. */
    @Test
    fun residentOpensAFinishedOrderFromClosedAndSeesItsFinalPrice() {
        finishedOrderFromClosed()
        MainScreen.waitUntil { shows(app.getString(R.string.services_view_order_details)) }
        tap(app.getString(R.string.services_view_order_details))
        MainScreen.waitUntil { shows("Leak repair") }
        assertTrue(shows("350 " + app.getString(R.string.EGP)))
    }

    /** A Plumbing order sent, finished by the service team at a final price of 350, and opened from Closed. */
    private fun finishedOrderFromClosed(): Activity {
        val (tab, services) = deliveryDetails("Plumbing", "Leak repair")
        fillDeliveryDetails(services)
        tap(app.getString(R.string.submit_request))
        MainScreen.waitUntil { shows(app.getString(R.string.request_delivery_details_order_success_title)) }
        tap(app.getString(R.string.ok))
        tap(app.getString(R.string.services_open))
        MainScreen.waitUntil { tab.viewModel.openServicesList.isNotEmpty() }
        backend.part(ServicesHandlers::class.java).finish(tab.viewModel.openServicesList.first().id!!, "350") // newest first
        tap(app.getString(R.string.services_closed))
        MainScreen.waitUntil { shows("Plumbing") }
        tap("Plumbing")
        return MainScreen.follow(tab.requireActivity())
    }

    /** The delivery details as a resident fills them: phone, e-mail, today from the calendar, the day's second slot (returned). */
    private fun fillDeliveryDetails(services: ServicesActivity): String {
        type(app.getString(R.string.services_delivery_details_phone), "01001234567")
        type(app.getString(R.string.register_owner_email_placeholder), "nadia.saleh@example.com")
        // The service has no schedule of its own: the date comes from the calendar (today), the time
        // from the day's slots.
        tap(app.getString(R.string.services_delivery_details_preferred_date))
        pickTodayInCalendar(services)
        // The time menu is a popup, which re-reads its place every frame and never lets the test's
        // clock settle here: the slot is chosen as its item's tap chooses it (OnTimeSelected).
        val details = MainScreen.currentFragment(services) as DeliveryDetailsFragment
        MainScreen.waitUntil { details.viewModel.timeSlots.value.size > 1 }
        val slot = details.viewModel.timeSlots.value[1]
        details.viewModel.selectedTimeIndex.value = 1
        details.viewModel.preferredTime.value = slot
        return slot
    }

    /** A finger put down on the rate dialog's [n]th star (the stars answer touches, not clicks), then lifted. */
    private fun touchStar(n: Int) {
        fun all(s: SemanticsNode): List<SemanticsNode> = listOf(s) + s.children.flatMap { all(it) }
        fun roots(v: View): List<androidx.compose.ui.node.RootForTest> = listOfNotNull(v as? androidx.compose.ui.node.RootForTest) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val root = MainScreen.windows().flatMap { roots(it) }.first { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).any { isStar(it) } }
        val star = all(root.semanticsOwner.unmergedRootSemanticsNode).filter { isStar(it) }.sortedBy { it.boundsInRoot.left }[n - 1]
        val at = star.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        (root as View).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        MainScreen.idle(1)
    }

    private fun isStar(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("star")

    /** The calendar's day cell for today, then its OK, as a finger picks them. */
    private fun pickTodayInCalendar(activity: FragmentActivity) {
        MainScreen.waitUntil { activity.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val root = picker.requireDialog().window!!.decorView
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        MainScreen.waitUntil { grids(root).any { g -> (0 until g.count).any { g.adapter.getItem(it) == today } } }
        val grid = grids(root).first { g -> (0 until g.count).any { g.adapter.getItem(it) == today } }
        val position = (0 until grid.count).first { grid.adapter.getItem(it) == today }
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        MainScreen.idle(1)
        root.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        MainScreen.idle(1)
    }

    private fun grids(v: View): List<GridView> = listOfNotNull(v as? GridView) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } } ?: emptyList())

    // The screen as a finger reaches it: every window's Compose semantics, merged as a tap sees them.

    private fun nodes(): List<SemanticsNode> {
        fun roots(v: View): List<androidx.compose.ui.node.RootForTest> = listOfNotNull(v as? androidx.compose.ui.node.RootForTest) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return MainScreen.windows().flatMap { roots(it) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun text(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString(" ") { it.text }

    private fun shows(label: String) = nodes().any { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }

    /** Taps the element that shows [label] itself, else the one whose child shows it. */
    private fun tap(label: String) {
        fun says(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label }
        val clickable = nodes().filter { it.config.contains(SemanticsActions.OnClick) }
        val node = clickable.firstOrNull { says(it) } ?: clickable.firstOrNull { it.children.any { c -> says(c) } }
            ?: error("nothing to tap shows \"$label\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** The item's "+" : the second unlabelled button after its title (the first is its "-"). */
    private fun tapIncrementOf(title: String) {
        val all = nodes()
        val at = all.indexOfFirst { text(it).contains(title) }
        val buttons = all.drop(at).filter {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("")
        }
        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        MainScreen.idle(1)
    }

    /** Types [text] into the field labelled [label]. */
    private fun type(label: String, text: String) {
        fun shows(n: SemanticsNode): Boolean = text(n).contains(label) || n.children.any { shows(it) }
        val field = nodes().firstOrNull { n -> n.config.contains(SemanticsActions.SetText) && shows(n) }
            ?: error("no field \"$label\"")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        MainScreen.idle(1)
    }
}
