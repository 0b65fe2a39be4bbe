package start

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
 * The services job from the started app, as far as it runs: a signed-in resident on the main screen opens
 * the services tab, which shows its tabs and loads the community's service catalogue and the resident's unit
 * from the back end. (The catalogue's cards do not compose under Robolectric yet: the grid stays empty after
 * the list loads, so picking a service, the cart and the order are not reached from here.)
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
        WorkManager.getInstance(ApplicationProvider.getApplicationContext<BaseApplication>()).cancelAllWork()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun residentOpensTheServicesTabAndItLoadsTheCatalogueForTheUnit() {
        val main = MainScreen.signedIn(backend)
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertTrue(bottomNav.menu.findItem(R.id.navigation_services).isVisible)
        bottomNav.selectedItemId = R.id.navigation_services
        MainScreen.idle(1)
        val tab = MainScreen.currentFragment(main) as ServiceFragment
        val tabView = tab.requireView()
        assertTrue(MainScreen.shows(tabView, "Services") && MainScreen.shows(tabView, "Open") && MainScreen.shows(tabView, "Closed"))
        MainScreen.waitUntil { tab.viewModel.services.isNotEmpty() && tab.viewModel.selectedUnit.value.id != null }
        assertEquals(listOf("Cleaning", "Plumbing"), tab.viewModel.services.map { it.title })
        assertEquals(listOf("A-101"), tab.viewModel.unitNames)
        assertEquals(tab.viewModel.properties.single().unitId, tab.viewModel.selectedUnit.value.id)
    }
}
