/*
 * Exercises gate passes, beach passes and beach conditions from a signed-in main screen, against
 * the stub back end shared by the class. Each test opens its drawer item, checks the activity
 * class, and then moves through the fragments with Finger taps and typing, waiting through
 * MainScreen on the current fragment and the visible text. Both pass tests create a pass that
 * starts tomorrow and check its QR screen. They then go back to the list and delete the pass
 * through the confirm dialog, so the list no longer shows it. The companion starts the back end,
 * sets its url property and installs the in-memory keystore once, before any application is built.
 */
package start

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity
import com.garnolio.fenrilin.presentation.ui.beach_conditions.details.JaldeRelFragment
import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity
import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity
import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesFragment
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment as BeachQrFragment
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Gate and beach passes and beach conditions from the started app: the signed-in resident on the main
 * screen opens the side menu's item and works the screens it opens by typing and tapping, against the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GatesFromStartTest {

    companion object {
        /**
         * One back end serves all the tests of the class, so a pass left behind by one test would
         * show in the next.
         */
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

    /** WorkManager's static instance outlives each test's Application (see StartTest). */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    /**
     * Read again on every use, because each test runs with its own Application.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun aResidentCreatesAGatePassFromTheSideMenuOpensItsQrAndDeletesIt() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_gate_passes)
        assertEquals(GatePassActivity::class.java, screen.javaClass)
        // The empty-state text must show before anything is created; the gate screen uses the
        // beach pass's empty string.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.beach_pass_empty)) }

        Finger.tap(app.getString(R.string.gate_pass_create))
        // The create fragment is current straight after the tap, so it is cast without waiting.
        val create = MainScreen.currentFragment(screen) as CreateGatePassFragment
        // The pass types come from the back end, and the form is filled only after they arrive.
        MainScreen.waitUntil { create.viewModel.passTypeItems.isNotEmpty() }
        // The duration menu is a popup, which re-reads its place every frame and never lets the
        // test's clock settle here: the choice is made as its item's tap makes it.
        create.viewModel.selectedDuration.value = "Week"
        // Tomorrow in the field's day/month/year pattern, so the start date lies in the future on
        // whatever day the test runs.
        Finger.type(app.getString(R.string.manage_users_end_date_dialog_choose_start_date),
            LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        Finger.type(app.getString(R.string.gate_pass_visitor_name), "Omar Fathy")
        // The national id field is filled only when the form shows it.
        if (Finger.shows(app.getString(R.string.gate_pass_national_id)))
            Finger.type(app.getString(R.string.gate_pass_national_id), "29001011234567")
        Finger.tap(app.getString(R.string.gate_pass_generate_pass))
        // The pass is made: its QR screen opens, its card giving the pass type and start date as the list does.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is QrFragment }
        // The same date as typed above, in the day, short month and year pattern that the card
        // shows.
        val start = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
        // "Week" is the duration set on the view model above.
        MainScreen.waitUntil { Finger.shows("Week") && Finger.shows(start) }

        // Back on the list, the pass shows; its delete icon asks first, and Okay removes it.
        (screen as GatePassActivity).onBackPressedDispatcher.onBackPressed()
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is GatePassesFragment && Finger.shows("Omar Fathy") }
        // Taps the element described by the content-description string that sits near the
        // visitor's name, which is the row's delete icon.
        Finger.tapNear("Omar Fathy", app.getString(R.string.content_description))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.gate_pass_delete_dialog_message)) }
        Finger.tap(app.getString(R.string.okay))
        // The name is gone and the empty state is back, so the only pass was removed.
        MainScreen.waitUntil { !Finger.shows("Omar Fathy") && Finger.shows(app.getString(R.string.beach_pass_empty)) }
    }

    @Test
    fun aResidentCreatesABeachPassFromTheSideMenuOpensItsQrAndDeletesIt() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_beach_passes)
        assertEquals(ValtaToActivity::class.java, screen.javaClass)
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.beach_pass_empty)) }

        Finger.tap(app.getString(R.string.beach_pass_create))
        // The same tomorrow date, in the same pattern as the gate pass form.
        Finger.type(app.getString(R.string.manage_users_end_date_dialog_choose_start_date),
            LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        Finger.type(app.getString(R.string.beach_pass_visitor_name), "Laila Adel")
        Finger.tap(app.getString(R.string.beach_pass_generate_pass))
        // The pass is made: its QR screen opens, naming the resident who invited.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is BeachQrFragment }
        // The inviter's label and the signed-in resident's name, as the back end's account gives
        // it.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.beach_pass_active_inviter)) && Finger.shows("Nadia Saleh") }

        // Back on the list, the pass shows; its delete icon asks first, and Okay removes it.
        (screen as ValtaToActivity).onBackPressedDispatcher.onBackPressed()
        // Going back must show the listing fragment with the new pass on it.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is BeachPassesFragment && Finger.shows("Laila Adel") }
        Finger.tapNear("Laila Adel", app.getString(R.string.content_description))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.beach_pass_delete_dialog_message)) }
        Finger.tap(app.getString(R.string.okay))
        // Only the name's absence is checked here.
        MainScreen.waitUntil { !Finger.shows("Laila Adel") }
    }

    @Test
    fun aResidentOpensABeachsConditionsFromTheSideMenu() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_beach_conditions)
        assertEquals(LanriNorActivity::class.java, screen.javaClass)
        // The beaches come from the back end; a beach's name on its card shows that the list has
        // loaded.
        MainScreen.waitUntil { Finger.shows("Main beach") }

        // A beach's card opens its details, with the time of its conditions as the service gives it.
        Finger.tap("Main beach")
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is JaldeRelFragment }
        // The time must show as "08:00 AM", in a twelve-hour form with its AM mark.
        MainScreen.waitUntil { Finger.shows("Lifeguards on duty 09:00-18:00.") && Finger.shows("08:00 AM") }
    }
}
