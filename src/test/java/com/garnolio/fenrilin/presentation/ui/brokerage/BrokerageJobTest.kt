/*
 * Covers listing a unit for rent through BrokerageRepositoryImpl over a ResidentSession:
 * onboarding on PlanTypesViewModel, the contact-details submission, then the open-requests list.
 * submit() hands the unit to ContactDetailsViewModel through SavedStateHandle. It builds the
 * multipart request from the view model's copy as ContactDetailsFragment would, and waits for the
 * result dialog. The submission is tried first without contact details, which the server refuses,
 * then with them, after which the unit appears as a pending open request.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage

import androidx.lifecycle.SavedStateHandle
import app.brokerage.rentrequests.RentOpenRequestMapper
import app.ui.brokerage.BrokerageDestination
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel
import com.garnolio.fenrilin.presentation.ui.bills.ResidentSession
import com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type.ChoosePlanTypeViewModel
import com.garnolio.fenrilin.presentation.ui.brokerage.contact_details.ContactDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.brokerage.open_requests.OpenRequestsViewModel
import com.garnolio.fenrilin.presentation.ui.brokerage.plan_types.PlanTypesViewModel
import com.garnolio.fenrilin.repository.brokerage.BrokerageRepositoryImpl
import com.garnolio.fenrilin.utils.BrokerageListingType
import com.garnolio.fenrilin.utils.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rent my unit — onboarding, a plan type, the listing and contact details, the open requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrokerageJobTest {
    private lateinit var s: ResidentSession
    private lateinit var repository: BrokerageRepositoryImpl

    @Before
    fun setUp() {
        s = ResidentSession()
        repository = BrokerageRepositoryImpl(s.api, RentOpenRequestMapper(s.prefs, s.dates), s.resources, s.network, s.errors)
    }

    @After
    fun tearDown() = s.stop()

    /** The multipart request ContactDetailsFragment builds from the listing and contact details. */
    private fun request(unit: AddRentUnitDetailsRequestModel): AddUnitDetailsRequestModel {
        // Null fields stay null, so unset values (such as the missing contact details below) send
        // no part; others become text/plain bodies.
        fun part(v: String?) = v?.toRequestBody("text/plain".toMediaType())
        return AddUnitDetailsRequestModel(unitId = part(unit.unitId), unitName = part(unit.unitName), unitType = part(unit.unitType),
            type = part(unit.type), bedrooms = part(unit.bedrooms), bathrooms = part(unit.bathrooms), startDate = part(unit.startDate),
            endDate = part(unit.endDate), estimatedPrice = part(unit.estimatedPrice), rentTerm = part(unit.rentTerm),
            description = part(unit.description), inspectionDates = part(unit.inspectionDates), email = part(unit.email),
            name = part(unit.name), contactNumber = part(unit.contactNumber), altContactNumber = part(unit.altContactNumber))
    }

    private fun submit(unit: AddRentUnitDetailsRequestModel): Triple<Boolean, Boolean, String> {
        val contact = ContactDetailsViewModel(s.prefs, SavedStateHandle(mapOf("rentUnit" to unit)), s.resources, repository)
        // Built from contact.rentUnit.value, the unit as the view model read it from the handle,
        // rather than the argument.
        contact.onTriggerEvent(BrokerageDestination.AddNewRent.INSTANCE, request(contact.rentUnit.value))
        // The first flag of dialogState shows the dialog is up; second is the success flag and
        // third the message, which is what submit returns.
        s.await({ contact.status.value }) { contact.dialogState.value.first }
        return contact.dialogState.value
    }

    @Test
    fun listAUnitForRentAndSeeTheOpenRequest() {
        val plans = PlanTypesViewModel(s.prefs, s.resources, repository)
        plans.onTriggerEvent(BrokerageDestination.OnBoarding.INSTANCE)
        // Waits until onboarding completes; on time-out errorState is reported.
        s.await({ plans.errorState.value }) { plans.onboarded.value }

        val choose = ChoosePlanTypeViewModel(s.prefs, s.resources)
        choose.selectedTypeState.value = BrokerageListingType.MANUAL

        // The resident's first active unit is the one listed and then expected among the open
        // requests.
        val property = s.prefs.getMyActiveProperties().first()
        val unit = AddRentUnitDetailsRequestModel(unitId = property.unitId, unitName = property.unitName, unitType = "Apartment",
            type = "rent", bedrooms = "2", bathrooms = "1", startDate = "2026-06-01", endDate = "2026-09-30",
            estimatedPrice = "25000", rentTerm = "Monthly", description = "Sea view, second floor")

        // Contact details left empty are refused.
        val refused = submit(unit)
        assertFalse(refused.second)
        assertEquals("Contact details are required", refused.third)

        val sent = submit(unit.copy(name = "Nadia Saleh", contactNumber = "+201001234567", email = "owner@example.com"))
        // The message is the assertion text, so a refusal shows why.
        assertTrue(sent.third, sent.second)

        // Loads on construction; no event is triggered before the wait.
        val open = OpenRequestsViewModel(s.prefs, SavedStateHandle(), s.resources, repository)
        s.await({ open.status.value }) { open.status.value == Status.SUCCESS }
        assertEquals(listOf(property.unitName), open.openRequests.map { it.unitName })
        // single() also checks that exactly one open request exists.
        assertEquals("pending", open.openRequests.single().status)
    }
}
