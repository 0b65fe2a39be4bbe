package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.activity.ComponentDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsFragment
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsFragment
import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeFragment
import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment
import com.garnolio.fenrilin.utils.Status
import com.google.android.material.datepicker.MaterialDatePicker
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * Reservations from the start: a signed-in resident opens Reservations in the side menu, picks Tennis,
 * tomorrow in the calendar and the 17:00 slot of Court 1, reserves it; the Schedule tab lists it, and
 * its details cancel it, which frees the slot again and takes it off the Schedule tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReservationsFromStartTest {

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

    @Test
    fun aCourtSlotIsReservedListedAndCancelled() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_reservation)
        assertEquals(ReservationsActivity::class.java, screen.javaClass)
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ReservationHomeFragment && Finger.shows("Tennis") }
        // Tennis carries the home's unit (v1/unit, answered on its own) to the booking: tapped before it
        // arrives, the reservation goes out without a unit and the back end answers 400.
        val home = MainScreen.currentFragment(screen) as ReservationHomeFragment
        MainScreen.waitUntil { ViewModelProvider(home)[ReservationHomeViewModel::class.java].unit.value.id != null }
        Finger.tap("Tennis")

        // The category's first court, today's slots; the resident picks tomorrow, then 17:00.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is CourtDetailsFragment }
        val courts = (MainScreen.currentFragment(screen) as CourtDetailsFragment).viewModel
        // Today's slots must have loaded before the date changes. The wait below on apiDate then
        // tells the new day's answer apart from today's.
        MainScreen.waitUntil { courts.slots.isNotEmpty() }
        Finger.tap(app.getString(R.string.truck_permit_start_date))
        // The calendar's day cells hold UTC midnights, so tomorrow's cell is today's UTC midnight
        // plus one day of 86,400,000 ms (24 × 60 × 60 × 1000).
        pickInCalendar(screen as FragmentActivity, MaterialDatePicker.todayInUtcMilliseconds() + 86_400_000L)
        // In ISO year-month-day form, the form compared with apiDate and sent to the back end in
        // slotFree.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // apiDate alone changes before tomorrow's answer arrives. A SUCCESS status and a non-empty
        // list show that tomorrow's slots are in.
        MainScreen.waitUntil { courts.apiDate == tomorrow && courts.loadingStatus.value == Status.SUCCESS && courts.slots.isNotEmpty() }
        // The slots sit below the fold of the screen's list: swiped up until 17:00 is there.
        scrollTo(screen, app.getString(R.string.reservation_available_time), "17:00")
        Finger.tap("17:00")
        Finger.tap(app.getString(R.string.reservation_continue))

        // The contact form, then Reserve. The confirmation's Okay does nothing (as written); closing it
        // (the back key) lands on the reservations home.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is InfoDetailsFragment }
        Finger.tap(app.getString(R.string.reservation_button))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.reservation_confirmed)) }
        // Asked of the back end directly, not read off the screen: the slot is now taken.
        assertEquals(false, slotFree(courts.selectedCourtId.value, tomorrow, "17:00"))
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ReservationHomeFragment && Finger.shows("Tennis") }

        // Mine, under Schedule (upcoming): Court 1, opened and cancelled.
        Finger.tap(app.getString(R.string.reservations_schedule))
        MainScreen.waitUntil { Finger.shows("Court 1") }
        Finger.tap("Court 1")
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ScheduleDetailsFragment && Finger.shows(app.getString(R.string.reservation_canceling)) }
        Finger.tap(app.getString(R.string.reservation_canceling))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.reservation_cancel_text)) }
        Finger.tap(app.getString(R.string.yes))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.reservation_cancel_successful)) }
        Finger.tap(app.getString(R.string.okay))
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ReservationHomeFragment }
        // After the cancel, the same slot is free again.
        assertEquals(true, slotFree(courts.selectedCourtId.value, tomorrow, "17:00"))
        // Back on the Schedule tab, its upcoming list is reloaded: the cancelled booking is gone.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.no_data_available)) }
        // The empty-state text alone does not prove the booking is gone, so the court's name is
        // also checked to be absent.
        assertEquals(false, Finger.shows("Court 1"))
    }

    /** Swipes the screen's scrolling list that holds [within] up until [text] is composed, as a finger would. */
    private fun scrollTo(screen: Activity, within: String, text: String) {
        // Every Compose root in the view tree, depth first; a screen may hold more than one.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun says(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == within }
        // At most ten swipes of 400 px; if the text still has not appeared, the test fails below.
        repeat(10) {
            if (Finger.shows(text)) return
            // Parents come before children in this depth-first list, so the last scrollable node
            // holding the label is the innermost one.
            roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .last { it.config.contains(SemanticsActions.ScrollBy) && all(it).any(::says) }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
            MainScreen.idle(1)
            MainScreen.waitUntil { true }
        }
        error("\"$text\" never came up")
    }

    /** Whether the court's slot on the day is free, as the back end tells the app. */
    private fun slotFree(courtId: String, day: String, start: String): Boolean? = runBlocking {
        // Fails, rather than returning false, when the back end sends no data or has no slot
        // starting at [start].
        TestApi.apiService(app.preferenceHelper, backend).getCourtsTimeSlots(courtId, day).data!!.first { it.start_time == start }.available
    }

    /** The calendar's day cell for [day] (UTC midnight), then its OK, as a finger picks them. */
    private fun pickInCalendar(activity: FragmentActivity, day: Long) {
        MainScreen.waitUntil { activity.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val root = picker.requireDialog().window!!.decorView
        // The month's grid is filled only after the dialog lays out; until then it has no cells to
        // search.
        MainScreen.waitUntil { grids(root).any { g -> g.count > 0 } }
        // On a month's last day, tomorrow is on the next page.
        if (grids(root).none { g -> (0 until g.count).any { g.adapter.getItem(it) == day } })
            root.findViewById<View>(com.google.android.material.R.id.month_navigation_next).performClick()
        MainScreen.waitUntil { grids(root).any { g -> (0 until g.count).any { g.adapter.getItem(it) == day } } }
        val grid = grids(root).first { g -> (0 until g.count).any { g.adapter.getItem(it) == day } }
        val position = (0 until grid.count).first { grid.adapter.getItem(it) == day }
        // getChildAt counts only the cells on screen, so the adapter position is shifted by the
        // first visible one.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        MainScreen.idle(1)
        // Picking a cell only selects it; the date reaches the screen on OK.
        root.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        MainScreen.idle(1)
    }

    /**
     * Every GridView under [v], depth first; each month page of the calendar has its own grid.
     */
    private fun grids(v: View): List<GridView> = listOfNotNull(v as? GridView) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } } ?: emptyList())
}
