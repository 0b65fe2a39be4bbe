package start

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitFragment
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexFragment
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Properties from the start: a signed-in resident opens Manage properties in the side menu, sees the
 * unit A-101, adds the villa V-12 (an empty number is refused first), closes the dialog, and the
 * listing shows V-12 too. The screens offer no way to set a unit's location, so that step is not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PropertiesFromStartTest {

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

    /**
     * A getter, because Robolectric gives each test a fresh Application.
     */
    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** WorkManager's static instance outlives each test's Application under Robolectric: cleared. */
    @After
    fun endProcess() {
        MainScreen.endProcess()
    }

    @Test
    fun aResidentAddsAUnitAndSeesItListed() {
        val main = MainScreen.signedIn(backend)
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_manage_properties)
        assertEquals(LandaBexActivity::class.java, screen.javaClass)
        // Waits for the fragment and for the stub's unit A-101, since the listing fills in after
        // the fragment appears.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is LandaBexFragment && Finger.shows("A-101") }
        // V-12 must be absent now, so its later appearance can only come from the add.
        assertFalse(Finger.shows("V-12"))

        Finger.tap(app.getString(R.string.add_unit))
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is AddUnitFragment }
        // Send with the number left empty: refused on the screen.
        Finger.tap(app.getString(R.string.submit_send))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.add_unit_number_error)) }

        Finger.type(app.getString(R.string.add_unit_number_hint), "V-12")
        Finger.tap(app.getString(R.string.submit_send))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.add_unit_dialog_tile_success_text)) }
        // The dialog's button does nothing; the resident closes it with back, and the screen goes back to the list.
        ShadowDialog.getLatestDialog().onBackPressed()
        // Both units are required: V-12 is added without A-101 dropping out of the listing.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is LandaBexFragment && Finger.shows("V-12") && Finger.shows("A-101") }
    }
}
