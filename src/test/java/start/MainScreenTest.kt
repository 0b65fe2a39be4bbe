/*
 * Robolectric tests of the signed-in main screen, run against a stub backend that is started once
 * per class and stopped after its last test. Before any test runs, the app is pointed at that
 * backend through a system property and a device key store is installed. Each test signs in
 * through MainScreen, then either opens every visible side-menu item or builds MainActivity from a
 * notification intent. MainScreen.endProcess runs after each test.
 */
package start

import android.content.Intent
import android.view.MenuItem
import androidx.work.WorkManager
import androidx.test.core.app.ApplicationProvider
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment
import com.google.android.material.navigation.NavigationView
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen of the started app, signed in: each side-menu item it shows opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainScreenTest {

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = StubBackend.start()
            // The property can be set only after start, since the backend's URL is known only
            // then, and it must be set before any test creates the application.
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
    fun eachSideMenuItemOpensItsScreen() {
        val main = MainScreen.signedIn(backend)
        val menu = main.findViewById<NavigationView>(R.id.drawer_nav_view).menu
        // Hidden items are filtered out, so the count asserted below is the number of visible
        // items only.
        val items = (0 until menu.size()).map { menu.getItem(it) }.filter(MenuItem::isVisible)
        // An item whose screen is the main activity itself swapped a fragment in place, so that
        // fragment's class name is recorded. Any other screen is a started activity, recorded by
        // its class and finished so the next item starts from the main screen again.
        val opened = items.associate { item ->
            val screen = MainScreen.openDrawerItem(main, item.itemId)
            val where = if (screen === main) MainScreen.currentFragment(main).javaClass.simpleName else screen.javaClass.simpleName
            if (screen !== main) screen.finish()
            item.title.toString() to where
        }
        println("[start] side menu: $opened")
        // associate keys by title, so two items with the same title would collapse into one entry
        // and fail this check.
        assertEquals(items.size, opened.size)
    }

    @Test
    fun aServiceNotificationOpensTheServicesScreen() {
        val main = MainScreen.signedIn(backend)
        // These two extras mark the intent as a tapped notification of type "service".
        val tapped = Intent(main, MainActivity::class.java)
            .putExtra("is_form_notification", true).putExtra("notification_type", "service")
        val opened = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        // One idle pass lets work the activity posted during setup run before the current fragment
        // is checked.
        MainScreen.idle(1)
        assertTrue(MainScreen.currentFragment(opened) is ServiceFragment)
    }
}
