package start

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import android.app.Activity
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsFragment
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Requests and permissions from the started app: a signed-in resident opens the side menu's
 * requests; the screen loads their unit and the community's request categories from the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RequestsFromStartTest {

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
        WorkManager.getInstance(ApplicationProvider.getApplicationContext<BaseApplication>()).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun aResidentOpensRequestsFromTheSideMenu() {
        val screen = requestsScreen()
        val root = screen.window.decorView
        assertTrue(screen is RequestsActivity)
        val fragment = MainScreen.currentFragment(screen)
        assertTrue(fragment is RequestsAndPermissionsFragment)
        assertTrue(MainScreen.shows(root, screen.getString(R.string.requests_open_tab)))

        // The resident's one unit is loaded, and the community's categories come from the back end.
        val viewModel = fragment.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }
            .invoke(fragment) as RequestsAndPermissionsViewModel
        MainScreen.waitUntil { viewModel.requestsAndPermissions.value.isNotEmpty() && viewModel.unit.value.unitNo != null }
        assertEquals(listOf("A-101"), viewModel.unitNames)
        assertEquals("A-101", viewModel.unit.value.unitNo)
        assertEquals(listOf("Renovation", "Move in / out"), viewModel.requestsAndPermissions.value.map { it.title })
    }

    /** The screen the side menu's requests item opens, for the resident signed in on the started app. */
    private fun requestsScreen(): Activity =
        MainScreen.openDrawerItem(MainScreen.signedIn(backend), R.id.navigation_requests_and_permissions)
}
