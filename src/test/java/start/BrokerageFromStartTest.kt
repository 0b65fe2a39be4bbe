/*
 * Walks the manual listing flow of the brokerage screen from a signed-in main screen, then checks
 * what the back end reports as the open request. The companion starts the shared stub back end,
 * sets its url property and installs the in-memory keystore once for the class, and each test ends
 * the process through MainScreen afterwards. The test moves from fragment to fragment with Finger
 * taps and MainScreen waits, first proving that an empty form is refused. Choices that popups
 * would make are written straight into the listing's view model, while the text fields are typed.
 * Finally the open requests are read through TestApi's own API client, and each field is compared
 * with what was entered.
 */
package start

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.presentation.base.BaseApplication
import com.garnolio.fenrilin.presentation.ui.brokerage.BrokerageActivity
import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixFragment
import com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing.ObbeTixViewModel
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.runBlocking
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
 * Brokerage from the start (the manual listing): the signed-in owner opens "Rent my
 * unit" in the side menu, goes through the onboarding, chooses the manual listing, fills the unit's
 * details and submits them with the contact details; the request is then among the open requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BrokerageFromStartTest {

    /**
     * One back end serves all the tests of the class; its url and the keystore are set before the
     * first application is built.
     */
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
    fun aManualListingMissingItsDetailsIsRefusedAndOnceFilledIsAnOpenRequest() {
        val main = MainScreen.signedIn(backend)
        // The drawer item starts the brokerage activity, and the assertion checks its class.
        val screen = MainScreen.openDrawerItem(main, R.id.navigation_brokerage)
        assertEquals(BrokerageActivity::class.java, screen.javaClass)

        // Onboarding, the plans, then the manual listing.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.proceed)) }
        Finger.tap(app.getString(R.string.proceed))
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.brokerage_start_listing)) }
        Finger.tap(app.getString(R.string.brokerage_start_listing))
        // The manual listing is chosen on the plan screen, and the same start button then opens
        // its form.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ChoosePlanTypeFragment }
        Finger.tap(app.getString(R.string.brokerage_manual_listing))
        Finger.tap(app.getString(R.string.brokerage_start_listing))
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ObbeTixFragment }
        // Kept so that it can be compared by identity after the refused continue.
        val listing = MainScreen.currentFragment(screen)

        // Continue with nothing filled in: refused, each missing field says so.
        Finger.tap(app.getString(R.string.brokerage_continue))
        // Once the price error shows, validation has run, so the features error can be checked at
        // once.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.brokerage_price_error)) }
        assertTrue(Finger.shows(app.getString(R.string.brokerage_property_features_error)))
        // The same fragment instance is still current, so the refusal did not navigate.
        assertTrue(MainScreen.currentFragment(screen) === listing)

        // The menus, the date pickers and the feature dialog are popups whose clock never settles
        // under the test: their choices are made as their taps make them.
        val model = ViewModelProvider(listing)[ObbeTixViewModel::class.java]
        // Indices into the screen's option lists; the assertions below read unit type 1 as
        // Apartment, bedrooms 1 as 2, bathrooms 0 as 1 and rent term 2 as Monthly.
        model.selectedUnitTypeIndex.intValue = 1
        model.selectedBedroomsIndex.intValue = 1
        model.selectedBathroomsIndex.intValue = 0
        model.selectedRentTermIndex.intValue = 2
        // Both dates are written in day/month/year form, as the pickers would fill them.
        model.startDate.value = "01/06/2026"
        model.endDate.value = "30/09/2026"
        // Features are stored as their display strings, and the open request returns them in the
        // same order.
        model.selectedFeatures.value = arrayListOf(app.getString(R.string.brokerage_unit_feature_ac), app.getString(R.string.brokerage_unit_feature_parking))
        // Typed fields are found by their label; the price comes back unchanged as estimatedPrice.
        Finger.type(app.getString(R.string.services_price), "25000")
        Finger.type(app.getString(R.string.brokerage_extra_details_label), "Sea view, second floor")
        Finger.type(app.getString(R.string.brokerage_tenets_number), "4")
        Finger.tap(app.getString(R.string.brokerage_continue))

        // The contact details, then Submit: the request is sent.
        MainScreen.waitUntil { MainScreen.currentFragment(screen) is ContactDetailsFragment }
        Finger.type(app.getString(R.string.brokerage_name), "Nadia Saleh")
        Finger.type(app.getString(R.string.register_owner_phone_placeholder), "01001234567")
        // The account's own email, from TestApi.
        Finger.type(app.getString(R.string.register_owner_email_placeholder), TestApi.EMAIL)
        Finger.tap(app.getString(R.string.submit))
        // The success dialog's text shows that the submission went through.
        MainScreen.waitUntil { Finger.shows(app.getString(R.string.brokerage_success_dialog)) }

        // The open requests list it with what was filled in.
        val api = TestApi.apiService(app.preferenceHelper, backend)
        // single() also asserts that the owner has exactly one open request after the submit.
        val open = runBlocking { api.getRent() }.data!!.single()
        // The manual plan is recorded with the type "manual".
        assertEquals("manual", open.type)
        assertEquals("Apartment", open.unitType)
        assertEquals("2", open.bedrooms)
        assertEquals("1", open.bathrooms)
        assertEquals("25000", open.estimatedPrice)
        assertEquals("Monthly", open.rentTerm)
        assertEquals("Sea view, second floor", open.description)
        assertEquals(listOf("Air conditioning", "Parking"), open.features)
    }
}
