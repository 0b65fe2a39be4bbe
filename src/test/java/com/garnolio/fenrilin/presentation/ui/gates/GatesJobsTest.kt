/*
 * Exercises the resident's gate, beach, badge and court features against the stub back end. Each
 * test creates something through a view model, then reads it back through a listing view model and
 * directly through a repository. setUp signs the resident in, builds one ManagementRepositoryImpl
 * most tests share, and picks the resident's first property as unit. View models work on the main
 * looper, so every check waits with await, which drains the looper until a condition holds or ten
 * seconds pass. TestApi.last takes the final value a repository call emits, giving a back-end view
 * that does not depend on any view model.
 */
package com.garnolio.fenrilin.presentation.ui.gates

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.beach.LanriNorMapper
import app.inject.valtato.ValtaToEvent
import app.pelvoto.PelvoToEvent
import app.reservation.mapper.ReservationMapper
import app.ui.gatepass.GatePassDestination
import app.util.DateAndTimeUtils
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody
import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorViewModel
import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesViewModel
import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToViewModel
import com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioViewModel
import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesViewModel
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
import com.garnolio.fenrilin.presentation.ui.reservations.info_details.InfoDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeViewModel
import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ReservationViewModel
import com.garnolio.fenrilin.repository.community_info.CommunityInfoRepositoryImpl
import com.garnolio.fenrilin.repository.management.ManagementRepositoryImpl
import com.garnolio.fenrilin.repository.reservation.ReservationRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import event.InfoDetailsEvent
import events.CourtsDetailsEvent
import events.ReservationEvents
import events.ScheduleDetailsEvent
import network.NetworkManager
import network.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.validation.ValidationUseCase
import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassViewModel
import com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToViewModel
import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel as BeachQrViewModel
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel as GateQrViewModel

/**
 * Gate passes and notifications, beach passes and conditions, the identity badge and court bookings,
 * each the way a signed-in resident goes, through the view models, the real repositories and ApiService
 * against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GatesJobsTest {
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var api: ApiService
    private lateinit var resources: ResourceProvider
    private lateinit var management: ManagementRepositoryImpl
    private lateinit var unit: PropertyItem

    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        // Firebase keeps apps across tests in one process; initialising the default app twice
        // throws.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        prefs = TestApi.prefs(context)
        api = TestApi.apiService(prefs, backend)
        // Sign-in must come before UserUtils reads properties, since unit comes from the stored
        // user data.
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        management = ManagementRepositoryImpl(api, app.mapper3.ResponseMapper(prefs, resources, DateAndTimeUtils(prefs, resources)),
            resources, NetworkManager(context), TestApi.handleApiError(context, prefs, api))
        // userPropertiesData loads properties before getProperties reads them; first throws if the
        // resident has none, so every test assumes at least one unit.
        unit = UserUtils(prefs).apply { userPropertiesData() }.getProperties().first()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The condition is checked before each drain, so an already-true condition returns at once;
     * after 10 s check throws IllegalStateException("timed out").
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun analytics() = AnalyticsLogger(prefs)

    /**
     * LocalDate.toString gives the ISO year-month-day form, used as start dates and compared with
     * the court screen's API date.
     */
    private fun tomorrow() = LocalDate.now().plusDays(1).toString()

    @Test
    fun gatePassIsCreatedShownAsQrListedAndDeleted() {
        val create = CreateGatePassViewModel(prefs, resources, CommunitySettings(prefs), analytics(),
            DateAndTimeUtils(prefs, resources), UserUtils(prefs), ValidationUseCase(resources), management)
        // Option four loads the pass types and the resident's unit; the wait covers both, since
        // the unit ID arrives separately.
        create.onTriggerEvent(GatePassDestination.GatePassOptionFour.INSTANCE, null)
        await { create.passTypeItems.isNotEmpty() && create.unitState.value.id != null }
        // Entries are nullable, hence it?.; the list's order is part of the check.
        assertEquals(listOf("One day", "Weekend", "Week"), create.passTypeItems.map { it?.passTypeName })

        // A blank name, a malformed national ID and a duration that isn't offered are refused.
        create.contactName.value = " "
        create.nationalId.value = "12345"
        create.selectedDuration.value = "Month"
        // validationErrors accumulates, so it is cleared before each round; it gets one Boolean
        // per validate call in call order, true meaning an error.
        create.validationErrors.clear()
        create.validateContactName(); create.validateNationalId(); create.validateDuration(); create.validateUnit()
        // Name, national ID and duration are refused; the unit passes because it was loaded.
        assertEquals(listOf(true, true, true, false), create.validationErrors)

        create.contactName.value = "Omar Fathy"
        create.nationalId.value = "29001011234567"
        create.selectedDuration.value = "Week"
        create.validationErrors.clear()
        create.validateContactName(); create.validateNationalId(); create.validateDuration(); create.validateUnit()
        assertTrue(create.validationErrors.none { it })
        val week = create.passTypeItems.first { it?.passTypeName == "Week" }!!
        // Option two sends the invite built from the form's state, using the Week entry's _id as
        // the pass type.
        create.onTriggerEvent(GatePassDestination.GatePassOptionTwo.INSTANCE, InviteRequestModel(name = create.contactName.value,
            nationalId = create.nationalId.value, pass_type = week._id, unit_id = create.unitState.value.id,
            unit_name = create.unitState.value.unitNo, start_date = tomorrow()))
        await { create.qrResult.value != null }
        assertEquals(Status.SUCCESS, create.qrResult.value!!.status)
        val pass = create.qrResult.value!!.data!!.data!!
        // The QR content begins with GP: followed by the pass's ID.
        assertTrue(pass.qrCode!!.startsWith("GP:" + pass.id))

        // The QR screen draws the pass it is handed.
        val qr = GateQrViewModel(SavedStateHandle(mapOf("gatePass" to pass)), CommunitySettings(prefs), prefs, resources)
        assertNotNull(qr.qrBitmapState.value)

        val listing = GatePassesViewModel(prefs, management, resources, analytics())
        listing.onTriggerEvent(GatePassDestination.GatePassOptionThree.INSTANCE)
        await { listing.status.value == Status.SUCCESS && listing.gatePassInvites.isNotEmpty() }
        // Only the pass just created is listed, so the back end starts with no invites for this
        // resident.
        assertEquals(listOf("Omar Fathy"), listing.gatePassInvites.map { it.invitee?.name })

        // selectedPassId must be set before option one, which deletes that pass.
        listing.selectedPassId = pass.id!!
        listing.onTriggerEvent(GatePassDestination.GatePassOptionOne.INSTANCE)
        await { listing.gatePassInvites.isEmpty() }
        // Confirms the deletion with the back end, not just the view model's list.
        assertTrue(TestApi.last(management.getGatePassesInvites()).data!!.invites!!.isEmpty())

        // A pass for a unit that is not the resident's is refused.
        val refused = TestApi.last(management.generateQR(InviteRequestModel(name = "Omar", pass_type = week._id,
            unit_id = "64a1f0c2e4b0a1b2c3d4e703", start_date = tomorrow())))
        // Any non-success status passes the check, whatever the error kind.
        assertNotEquals(Status.SUCCESS, refused.status)
    }

    @Test
    fun gateNotificationIsCreatedListedAndDeleted() {
        val create = CreatePelvoToViewModel(prefs, resources, management, UserUtils(prefs), CommunitySettings(prefs),
            FinancialBlockSettings(prefs), DateAndTimeUtils(prefs, resources), analytics())
        // A notification carries only name, unit and start date; no pass type is sent.
        create.onTriggerEvent(InviteRequestModel(name = "Fresh Market delivery", unit_id = unit.unitId,
            unit_name = unit.unitName, start_date = tomorrow()))
        await { create.status.value == Status.SUCCESS }

        val listing = LantaLioViewModel(prefs, management, resources, analytics())
        listing.onTriggerEvent(PelvoToEvent.GetInvites)
        await { listing.invites.isNotEmpty() }
        assertEquals("Fresh Market delivery", listing.invites.single().invitee?.name)

        // inviteId must be set before RemoveInvite, which acts on it.
        listing.inviteId = listing.invites.single().id!!
        listing.onTriggerEvent(PelvoToEvent.RemoveInvite)
        // The refresh is fired without waiting for the removal, so the wait polls the back end
        // directly and holds once the removal has landed.
        listing.onTriggerEvent(PelvoToEvent.GetInvites)
        await { TestApi.last(management.getLantaLioInvites()).data!!.invites!!.isEmpty() }
    }

    @Test
    fun beachPassIsCreatedWithItsQrListedAndRemoved() {
        val create = CreateValtaToViewModel(prefs, resources, CommunitySettings(prefs), analytics(),
            DateAndTimeUtils(prefs, resources), UserUtils(prefs), management)
        // GetUnits fills selectedUnit; a non-null ID means it is loaded.
        create.onTriggerEvent(ValtaToEvent.GetUnits, null)
        await { create.selectedUnit.value.id != null }
        create.validationResults.clear()
        // With no visitor name typed, the single result is true, an error.
        create.validateContactName()
        assertEquals(listOf(true), create.validationResults)
        create.visitorName.value = "Laila Adel"
        create.validationResults.clear()
        // Two results now, for name and unit, both false.
        create.validateContactName(); create.validateUnit()
        assertTrue(create.validationResults.none { it })
        create.onTriggerEvent(ValtaToEvent.CreateValtaTo, InviteRequestModel(name = create.visitorName.value,
            unit_id = create.selectedUnit.value.id, unit_name = create.selectedUnit.value.unitNo, start_date = tomorrow()))
        await { create.generateQrResult.value != null }
        val created = create.generateQrResult.value!!
        assertEquals(Status.SUCCESS, created.status)
        // The response's data holds the invites; single fails if the back end returns more than
        // the one created.
        val invite = created.data!!.data!!.valtaToInvites.single()
        // The beach QR view model reads its invite from the "valtaTo" key and draws at
        // construction.
        val qr = BeachQrViewModel(prefs, resources, SavedStateHandle(mapOf("valtaTo" to invite)))
        assertNotNull(qr.qrBitmap.value)

        val listing = BeachPassesViewModel(prefs, management, resources, analytics())
        listing.onTriggerEvent(ValtaToEvent.GetValtaToInvites)
        await { listing.valtaToInvites.isNotEmpty() }
        assertEquals(invite.id, listing.valtaToInvites.single().id)

        // selectedInviteId must be set before RemoveValtaToInvite, which removes that invite.
        listing.selectedInviteId = invite.id!!
        listing.onTriggerEvent(ValtaToEvent.RemoveValtaToInvite)
        await { listing.valtaToInvites.isEmpty() }
        assertTrue(TestApi.last(management.getBeachPassesInvites()).data!!.invites!!.isEmpty())
    }

    @Test
    fun beachConditionsListTheCommunitysBeaches() {
        // Built the same way as the community-info tests: LanriNorMapper over shared prefs and
        // date utils.
        val repository = CommunityInfoRepositoryImpl(api, LanriNorMapper(prefs, DateAndTimeUtils(prefs, resources)), resources,
            NetworkManager(context), TestApi.handleApiError(context, prefs, api), prefs)
        val listing = LanriNorViewModel(prefs, resources, repository, analytics())
        listing.onTriggerEvent()
        await { listing.status.value == Status.SUCCESS && listing.beaches.isNotEmpty() }
        // Only the resident's community's beaches, with their details.
        assertEquals(listOf("Main beach", "Lagoon"), listing.beaches.map { it.titleEn })
        assertEquals("Medium Hazard", listing.beaches.first { it.titleEn == "Lagoon" }.conditions)
    }

    @Test
    fun identityBadgeShowsOneQrPerUnitAndRefreshesIt() {
        // The badge view model starts loading when it is built; no event is triggered.
        val badges = MivoDorViewModel(prefs, management, resources, analytics())
        await { badges.badgeItems.isNotEmpty() }
        val first = badges.badgeItems.first()
        // The first badge belongs to the resident's first property, the same one chosen in setUp.
        assertEquals(unit.unitId, first.unit?.unitId)

        // Refreshing a unit's badge answers a new QR content for it.
        badges.badgeItem.value = first
        val before = first.content
        badges.reloadBadge()
        // Waits for both the success status and the new content, since either can arrive first.
        await { badges.refreshStatus.value == Status.SUCCESS && badges.badgeItem.value?.content != null }
        assertNotEquals(before, badges.badgeItem.value!!.content)
        assertNotNull(badges.qrBitmap.value)
    }

    @Test
    fun courtSlotIsBookedListedOpenedCancelledAndInTheHistory() {
        val repository = ReservationRepositoryImpl(api, ReservationMapper(prefs, DateAndTimeUtils(prefs, resources)), resources,
            NetworkManager(context), TestApi.handleApiError(context, prefs, api))
        val home = ReservationHomeViewModel(prefs, resources, UserUtils(prefs), CommunitySettings(prefs),
            FinancialBlockSettings(prefs), repository)
        // Loads the reservation categories the tennis lookup needs.
        home.onTriggerEvent(ReservationEvents.OnHomeScreenLaunchWithCategories)
        await { home.categories.isNotEmpty() }
        val tennis = home.categories.first { it.title == "Tennis" }

        // The category's courts and a day's free slots.
        val courtDetails = CourtDetailsViewModel(context, SavedStateHandle(mapOf("reservation_category" to tennis)),
            prefs, repository, management)
        // The screen holds the date as day/month/year, while apiDate, checked against tomorrow(),
        // is the ISO form the back end receives.
        courtDetails.selectedDate.value = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // POST loads the category's courts and the chosen day's slots; the wait covers both lists.
        courtDetails.onTriggerEvent(CourtsDetailsEvent.POST)
        await { courtDetails.courts.isNotEmpty() && courtDetails.slots.isNotEmpty() }
        assertEquals(listOf("Court 1", "Court 2"), courtDetails.courts.map { it.title })
        val court = courtDetails.courts.first()
        val day = courtDetails.apiDate
        assertEquals(tomorrow(), day)
        // Picks the 17:00 slot, which must start out free.
        val slot = courtDetails.slots.first { it.startTime == "17:00" }
        assertTrue(slot.available == true)

        // The handle is empty because the reservation body travels with the event instead.
        val reserve = InfoDetailsViewModel(resources, SavedStateHandle(), prefs, repository)
        // slots is a JSON array string holding one object with the slot's ID and start time.
        val body = PostReservationRequestBody(id = court.id, unitId = unit.unitId, unitName = unit.unitName, day = day,
            slots = "[{\"id\":\"${slot.id}\",\"start_time\":\"17:00\"}]")
        reserve.onTriggerEvent(InfoDetailsEvent.Reserve, body)
        // isReserved turns true once the booking succeeds.
        await { reserve.isReserved.value }

        // A taken slot is no longer free, and booking it again is refused.
        assertFalse(TestApi.last(repository.getAvailability(court.id!!, day)).data!!.data!!.first { it.id == slot.id }.available == true)
        // Posting the same body again through the repository must not return success.
        assertNotEquals(Status.SUCCESS, TestApi.last(repository.postReservation(body)).status)

        // single assumes this booking is the resident's only upcoming schedule.
        home.onTriggerEvent(ReservationEvents.OnGetSchedules)
        await { home.schedules.isNotEmpty() }
        val mine = home.schedules.single()

        // The details view model loads from the schedule passed in its handle; the wait covers
        // both the reservation and its QR code.
        val details = ReservationViewModel(resources, SavedStateHandle(mapOf("reservation_schedule_details" to mine)),
            prefs, repository, DateAndTimeUtils(prefs, resources))
        await { details.reservation.value != null && details.qrCode.value != null }
        assertEquals(mine.id, details.reservation.value!!.id)

        // Cancelling frees the slot; the next check asks the back end for that day's availability
        // again.
        details.onTriggerEvent(ScheduleDetailsEvent.CancelReservation)
        await { details.cancelSucceeded.value == true }
        assertTrue(TestApi.last(repository.getAvailability(court.id!!, day)).data!!.data!!.first { it.id == slot.id }.available == true)

        // The cancelled booking then shows up in the history list.
        home.onTriggerEvent(ReservationEvents.OnGetSchedulesHistory)
        await { home.schedules.any { it.id == mine.id } }
    }
}
