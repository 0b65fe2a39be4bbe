/*
 * Drives the services order and the request rating end to end under Robolectric. Each test builds
 * the real repositories over an ApiService aimed at the StubBackend started in setUp, feeds them
 * into the screens' view models, triggers their events and polls their state with await until the
 * background work settles. The order test lists services in the tab view model and hands the
 * chosen service and unit to the order view model through a SavedStateHandle. It then sets the
 * pin, records the audio file, places the order and reads what the back end stored. The rating
 * test submits a request, marks it finished on the back end and reopens its details three times,
 * to see the rating withheld, then offered and sent, then withheld again.
 */
package com.garnolio.fenrilin.repository

import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import app.util.RepositoryDependency
import backend.ServicesHandlers
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.DeliveryScheduleManager
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel as TabServicesViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.TabsViewState
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.fenrilin.repository.requests.RequestsRepositoryImpl
import com.garnolio.fenrilin.repository.services.ServicesRepositoryImpl
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import requestsdomain.PostRepository
import servicesdomain.ServiceCatalogRepository
import java.io.File

/**
 * What ServicesJobsTest leaves out: the map pin and the voice note of a service order, and rating a
 * finished request, through the screens' view models, the real repositories and ApiService against the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesPinVoiceNoteAndRatingTest {
    /**
     * A new back end is started in every setUp and stopped in tearDown, so no test sees another
     * test's instance.
     */
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var api: ApiService
    private lateinit var resources: ResourceProvider
    private lateinit var errors: HandleApiError
    private lateinit var dates: DateAndTimeUtils

    /**
     * The order matters: prefs come first, the ApiService is built over prefs and the back end,
     * and signIn needs both. The ResourceProvider, error handler and date utilities are then built
     * over the same prefs.
     */
    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        prefs = TestApi.prefs(context)
        api = TestApi.apiService(prefs, backend)
        // Signs in against the same prefs and api that the repositories use later, so they all
        // share one signed-in session.
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        errors = TestApi.handleApiError(context, prefs, api)
        dates = DateAndTimeUtils(prefs, resources)
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper until the view model's state holds, or fails after ten seconds. */
    private fun await(done: () -> Boolean) {
        // The deadline is ten seconds ahead. With 20 ms sleeps, that is roughly five hundred polls
        // before the AssertionError.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // Robolectric's main looper does not run by itself. Idling it runs the tasks queued on
            // the main thread, which is where the view models' posted updates land.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background threads, such as the HTTP calls to the back end,
            // time to progress between idles.
            Thread.sleep(20)
        }
    }

    /**
     * AnalyticsLogger is only built once a default FirebaseApp exists. The isEmpty check stops a
     * second test in the same process from initialising the default app twice, which Firebase
     * rejects.
     */
    private fun analytics(): AnalyticsLogger {
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        return AnalyticsLogger(prefs)
    }

    /**
     * Builds a new SocialRepositoryImpl on each call, over the shared api, prefs and error
     * handler. Each view model that takes one gets its own.
     */
    private fun social() = SocialRepositoryImpl(api, app.mapper6.ResponseMapper(prefs, dates), resources, NetworkManager(context),
        errors, prefs)

    @Test
    fun serviceOrderCarriesTheMapPinAndTheVoiceNote() {
        // This one repository instance backs both the tab and the order view models.
        val repository: ServiceCatalogRepository = ServicesRepositoryImpl(prefs, resources, api, errors, NetworkManager(context),
            mapper2.ResponseMapper(prefs, dates), RepositoryDependency())
        val analytics = analytics()
        val tab = TabServicesViewModel(prefs, UserUtils(prefs), resources, repository, social(), mapper2.ResponseMapper(prefs, dates),
            dates, SavedStateHandle(), FinancialBlockSettings(prefs), analytics)
        tab.onTriggerEvent(ServiceState.ListingServices)
        // Both conditions are needed, because the order view model below is handed the selected
        // unit, and the pin is sent with that unit's id.
        await { tab.services.isNotEmpty() && tab.selectedUnit.value.id != null }
        // first throws if no listed service is titled Cleaning, which fails the test here.
        val cleaning = tab.services.first { it.title == "Cleaning" }
        // The service and the unit reach the order view model through the SavedStateHandle keys
        // service_vendor and service_unit.
        val order = ServicesViewModel(context, prefs, repository, dates, resources,
            SavedStateHandle(mapOf("service_vendor" to cleaning, "service_unit" to tab.selectedUnit.value)),
            DeliveryScheduleManager(dates), analytics)
        // ServicesActionTwo fills serviceItems. The wait expects exactly two, one of which must be
        // Deep cleaning.
        order.onTriggerEvent(ServicesAction.ServicesActionTwo)
        await { order.serviceItems.size == 2 }
        // Puts one Deep cleaning into the order. The later read of orderItems.first() relies on it
        // being there.
        order.updateItemQuantity(order.serviceItems.first { it.title == "Deep cleaning" }, 0, 1)

        // The pin: the map screen confirms the picked point for the resident's unit; only an answer of
        // "success" moves the unit and closes the map.
        assertNull(order.unit!!.latitude)
        // The coordinates go out as strings. Before the answer, the unit's latitude is null, as
        // asserted above.
        order.onTriggerEvent(ServicesAction.ServicesActionFour, LocationRequestModel(order.unit!!.id, "30.0501", "31.2402"))
        await { order.locationUpdateEvents.value == true }
        // After the success answer, the unit holds exactly the strings sent, "30.0501" and
        // "31.2402".
        assertEquals("30.0501" to "31.2402", order.unit!!.latitude to order.unit!!.longitude)

        // The voice note, as the record button steps it: a file under the app's music folder, the recorder
        // prepared and started, then stopped. Robolectric's recorder writes nothing, so the test writes the
        // bytes the microphone would have.
        val music = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.absolutePath
        // A random string plus AudioRecording.M4A under the music folder gives each run a new file
        // name.
        order.audioFilePath = "$music/${order.randomStringGenerator.randomString()}AudioRecording.M4A"
        order.startRecording()
        // startRecording leaves mediaRecorder set. The test calls prepare before start itself, the
        // order MediaRecorder requires.
        order.mediaRecorder!!.prepare()
        order.mediaRecorder!!.start()
        // The bytes run 0 to 255, with toByte wrapping 128 to 255 into negatives, so the file is
        // 256 bytes long.
        File(order.audioFilePath).writeBytes(ByteArray(256) { it.toByte() })
        order.stopMedia()

        // fromDate and toDate are set to the service title and the first item's externalId before
        // ServicesActionThree, and the wait shows that action ends in a time-slot response.
        order.fromDate.value = cleaning.title
        order.toDate.value = order.orderItems.first().externalId
        order.onTriggerEvent(ServicesAction.ServicesActionThree)
        await { order.timeSlotsResponse.value != null }
        // The first slot supplies the preferred time (its first slotTime) and, through
        // deliveryNotes, its slotId.
        val slot = order.timeSlotsResponse.value!!.slots!!.first()
        order.preferredDate.value = order.slotDays.value[0]
        order.preferredTime.value = slot.slotTime!!.first()
        order.deliveryNotes.value = slot.slotId
        order.phoneNumber.value = "+201001234567"
        order.paymentMethod.value = "1"
        order.placeOrder()
        // Waiting past LOADING lets the assertion see the final status. On failure, the result's
        // message is printed as the assertion text.
        await { order.orderResultEvents.value != null && order.orderResultEvents.value!!.status != Status.LOADING }
        assertEquals(order.orderResultEvents.value!!.message, Status.SUCCESS, order.orderResultEvents.value!!.status)

        // OpenServices lists the open orders. Exactly one is expected, because this test's back
        // end has only the order just placed.
        tab.resetAndTrigger(ServiceState.OpenServices)
        await { tab.openServicesList.size == 1 }
        // stored returns the JSON the back end kept for that order id. The !! fails the test if it
        // kept none.
        val sent = backend.part(ServicesHandlers::class.java).stored(tab.openServicesList.single().id!!)!!
        assertEquals("30.0501", sent.get("latitude").asString)
        assertEquals("31.2402", sent.get("longitude").asString)
        // A non-null audio field shows the voice note went out with the order.
        assertFalse(sent.get("audio").isJsonNull)
    }

    @Test
    fun finishedRequestIsRatedOnce() {
        // The requests repository is shared by the tabs, the form and every details view model
        // below.
        val repository: PostRepository = RequestsRepositoryImpl(api, app.mapper5.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val analytics = analytics()
        val tabs = RequestsAndPermissionsViewModel(prefs, resources, UserUtils(prefs), repository, social(), dates,
            FinancialBlockSettings(prefs), analytics)
        // Triggering TabErrorState is followed by a wait for a non-empty list and a unit with an
        // id, both of which the form needs.
        tabs.onTriggerEvent(TabsViewState.TabErrorState)
        await { tabs.requestsAndPermissions.value.isNotEmpty() && tabs.unit.value.id != null }
        val renovation = tabs.requestsAndPermissions.value.first { it.title == "Renovation" }
        val form = RequestsViewModel(context, prefs, repository, social(), dates, resources,
            SavedStateHandle(mapOf("service_vendor" to renovation, "service_unit" to tabs.unit.value)),
            DeliveryScheduleManager(dates), analytics)
        // RefreshingState fills permissionItems, from which the form's service is picked.
        form.onTriggerEvent(RequestsPermissionsState.RefreshingState)
        await { form.permissionItems.isNotEmpty() }
        val interior = form.permissionItems.first { it.title == "Interior works" }
        form.selectedService = interior
        // The selected service is set on the view model and also passed as permissionId with
        // ContentState.
        form.onTriggerEvent(RequestsPermissionsState.ContentState, permissionId = interior.id)
        form.userMobileNumber.value = "+201001234567"
        // The dates are day/month/year strings, with the end ten days after the start.
        form.startDate.value = "10/01/2027"
        form.endDate.value = "20/01/2027"
        // One attachment, a 16-byte image/jpeg part under the form field images, named site.jpg.
        form.attachments.value.add(MultipartBody.Part.createFormData("images", "site.jpg",
            ByteArray(16) { it.toByte() }.toRequestBody("image/jpeg".toMediaType())))
        form.submit()
        // await has no error branch. A failed submit waits the full ten seconds and ends in "timed
        // out".
        await { form.resultEvent.value?.status == Status.SUCCESS }
        // TabEmptyState refreshes the open requests. single() below fails if more than the one
        // just submitted is listed.
        tabs.onTriggerEvent(TabsViewState.TabEmptyState)
        await { tabs.openRequestsList.value.isNotEmpty() }
        val id = tabs.openRequestsList.value.single().id!!

        // Builds a new details view model on each call, so each check reads the request as the
        // back end holds it at that moment, not state left in an earlier instance.
        fun details(): RequestsViewDetailsModel {
            val d = RequestsViewDetailsModel(prefs, repository, social(), app.mapper5.ResponseMapper(prefs, dates), dates,
                resources, SavedStateHandle(mapOf("item_id" to id)), analytics)
            d.onTriggerEvent(RequestsPermissionsState.RetryState)
            // Waits for both the matching id and SUCCESS, so the rating flags are read only after
            // the request has loaded.
            await { d.selectedPost.value.id == id && d.status.value == Status.SUCCESS }
            return d
        }
        // Still open: the details offer no rating.
        assertFalse(details().isRateVisible.value)
        // Finished by the management: the details offer it, and five stars with a comment are sent.
        backend.part(ServicesHandlers::class.java).finish(id)
        // Built after finish, so this instance loads the finished request.
        val finished = details()
        assertTrue(finished.isRateVisible.value && finished.isRateEnabled.value)
        // Five stars and a comment are set before ConfirmedState, which sends them.
        finished.rating.value = 5
        finished.ratingText.value = "Quick approval"
        finished.onTriggerEvent(RequestsPermissionsState.ConfirmedState)
        await { finished.requestUpdated.value == true }
        // Sending disables the rating on the same instance, so it cannot be sent a second time.
        assertFalse(finished.isRateEnabled.value)
        // Opened again, it shows the rating it has and offers no second one.
        val rated = details()
        // The reopened request carries rate 5, which is the value sent.
        assertEquals(5, rated.selectedPost.value.rate)
        assertFalse(rated.isRateVisible.value)
    }
}
