/*
 * Adds units to the signed-in resident through AddUnitViewModel and the real
 * ManagementRepositoryImpl, then sets a unit's location through the API directly. The setup builds
 * a new ResidentSession and a repository over it before each test, and the session is stopped
 * afterwards. The addUnit helper runs the screen's validation first and sends the request only
 * when validation passes, so the refused, failed and accepted cases each leave a different status.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties

import app.validation.ValidationUseCase
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.fenrilin.presentation.ui.bills.ResidentSession
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitViewModel
import com.garnolio.fenrilin.repository.management.ManagementRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My units — add a unit whose owner records carry my mobile, and set a unit's location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManagePropertiesJobTest {
    private lateinit var s: ResidentSession
    private lateinit var repository: ManagementRepositoryImpl

    @Before
    fun setUp() {
        s = ResidentSession()
        // The repository is built over the session's own API, mapper, resources, network and error
        // handling, so it talks to the same back end the session signed in to.
        repository = ManagementRepositoryImpl(s.api, app.mapper3.ResponseMapper(s.prefs, s.resources, s.dates), s.resources,
            s.network, s.errors)
    }

    @After
    fun tearDown() = s.stop()

    private fun addUnit(number: String): AddUnitViewModel {
        val vm = AddUnitViewModel(s.prefs, s.resources, repository, ValidationUseCase(s.resources))
        vm.unitNumber.value = number
        vm.validateUnitNumber()
        // The first element of validationResult is true when the number is invalid, so the request
        // is sent only when it is false.
        if (!vm.validationResult.value.first) vm.addUnitAction()
        return vm
    }

    @Test
    fun addAUnitThenSetItsLocation() {
        // An empty unit number is refused on the screen; nothing is sent.
        val empty = addUnit("")
        assertTrue(empty.validationResult.value.first)
        // DEFAULT shows that no request was started for the empty number.
        assertEquals(Status.DEFAULT, empty.status.value)

        // A unit whose owner records carry another mobile is refused by the service.
        val other = addUnit("B-201")
        s.await({ other.status.value }) { other.status.value == Status.FAILED }
        // The confirmation dialog only shows after a successful add.
        assertFalse(other.dialogVisible.value)

        val villa = addUnit("V-12")
        s.await({ villa.status.value }) { villa.status.value == Status.SUCCESS }
        assertTrue(villa.dialogVisible.value)
        // Reads the unit back straight from the API to check that the service stored its number.
        val profile = runBlocking { s.api.getUnits("64a1f0c2e4b0a1b2c3d4e704") }
        assertEquals("V-12", profile.unitResponseModel!!.unitNo)

        runBlocking { s.api.setUnitLocation(LocationRequestModel(id = "64a1f0c2e4b0a1b2c3d4e704", latitude = "31.04", longitude = "28.35")) }
        // The location is read back from the same unit, showing the latitude was stored as sent.
        assertEquals("31.04", runBlocking { s.api.getUnits("64a1f0c2e4b0a1b2c3d4e704") }.unitResponseModel!!.latitude)
    }
}
