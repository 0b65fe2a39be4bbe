/*
 * Drives the violations flow end to end under Robolectric: the listing view model loads the
 * signed-in unit's violations through the repository, a details view model is built for one of
 * them from its id in saved state, and a comment is posted through the details action. Each test
 * gets a freshly started back end, a signed-in session and a new repository, and tearDown stops
 * the back end. Every step waits with await, which idles the main looper until the view model's
 * state holds, before asserting on it.
 */
package com.garnolio.fenrilin.presentation.ui.violations

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import app.violation.mapper.ViolationMapper
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsAction
import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.violations.listing.ViolationsListingViewModel
import com.garnolio.fenrilin.repository.violations.ViolationsRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import network.NetworkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A resident's violations, listed for the unit, opened, and commented on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViolationsJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test works against its own back end and
     * data.
     */
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var api: ApiService
    private lateinit var repository: ViolationsRepositoryImpl
    private lateinit var resources: ResourceProvider

    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        // A default FirebaseApp is created only when none exists yet, before any AnalyticsLogger
        // is built in the test.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        prefs = TestApi.prefs(context)
        api = TestApi.apiService(prefs, backend)
        // Sign-in runs before any view model exists, so the listing's first load is already made
        // as the signed-in resident.
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        // The one repository is shared by the listing and details view models below.
        repository = ViolationsRepositoryImpl(api, ViolationMapper(prefs, DateAndTimeUtils(prefs, resources)), resources,
            NetworkManager(context), TestApi.handleApiError(context, prefs, api))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls condition, idling the main looper between checks so posted work runs, and fails after
     * 10 000 ms; the failure message embeds state(), so a timeout shows what the view model held
     * at that moment.
     */
    private fun await(state: () -> Any?, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out at ${state()}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun listOpenAndCommentOnTheUnitsViolations() {
        // One unit: the listing loads its violations at once.
        val listing = ViolationsListingViewModel(prefs, resources, repository, AnalyticsLogger(prefs), UserUtils(prefs))
        // The listing starts loading on construction, so the test only waits for SUCCESS; the
        // order of categories is not fixed, hence the comparison as a set.
        await({ listing.unitNames to listing.violationsResult.value?.message }) { listing.status.value == Status.SUCCESS }
        assertEquals(setOf("Parking", "Noise"), listing.violations.map { it.categoryName }.toSet())

        val parking = listing.violations.first { it.categoryName == "Parking" }
        // The violation id reaches the details view model only through SavedStateHandle, under the
        // key violationId.
        val details = ViolationDetailsViewModel(prefs, resources, repository,
            SavedStateHandle(mapOf("violationId" to parking.id)), AnalyticsLogger(prefs), UserUtils(prefs))
        // Both the status and the loaded violation are waited for, so the assertions below never
        // read a null violation.
        await({ details.violationDetailsResult.value?.message }) { details.status.value == Status.SUCCESS && details.violation.value != null }
        assertEquals("Parking in a fire lane", details.violation.value!!.type)
        // The violation starts with no comments, so after posting, single() sees exactly the new
        // comment.
        assertTrue(details.violation.value!!.comments.isNullOrEmpty())

        // The wait below watches the violation's comments rather than commentResult, so it passes
        // only once the refreshed details include the posted text.
        details.onTriggerEvent(ViolationDetailsAction.DetailsOpenAction.INSTANCE,
            postActionRequestModel = PostActionRequestModel(comment = "The car was moved at once.", violationId = parking.id))
        await({ details.commentResult.value?.message }) { details.violation.value?.comments?.isNotEmpty() == true }
        assertEquals("The car was moved at once.", details.violation.value!!.comments!!.single().comment)
    }
}
