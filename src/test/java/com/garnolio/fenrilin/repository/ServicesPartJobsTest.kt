package com.garnolio.fenrilin.repository

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.presentation.ui.discover.favourite.FavouriteAction
import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import app.util.DateUtils2
import app.util2.RepositoryDependency
import backend.ServicesHandlers
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.garnolio.fenrilin.network.HandleApiError
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.repository.complaints.ComplaintsRepositoryImpl
import com.garnolio.fenrilin.repository.discover.DiscoverRepositoryImpl
import com.garnolio.fenrilin.repository.requests.RequestsRepositoryImpl
import com.garnolio.fenrilin.repository.services.ServicesRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import complaintsdomain.ComplaintRepository
import network.NetworkManager
import network.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import requestsdomain.PostRepository
import servicesdomain.ServiceCatalogRepository
import zalvotec.ZalvoTecRepository

/**
 * Issue 11's four jobs, each the way a signed-in resident goes, through the real repositories and
 * ApiService against the stand-in back end; the discover job also through its favourites view model (the
 * other view models and the screens are not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesPartJobsTest {
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var api: ApiService
    private lateinit var resources: ResourceProvider
    private lateinit var errors: HandleApiError
    private lateinit var dates: DateUtils2

    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        prefs = TestApi.prefs(context)
        api = TestApi.apiService(prefs, backend)
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        errors = TestApi.handleApiError(context, prefs, api)
        dates = DateUtils2(prefs, resources)
    }

    @After
    fun tearDown() = backend.stop()

    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    private fun file(name: String, type: String) =
        MultipartBody.Part.createFormData(name, "$name.bin", ByteArray(16) { it.toByte() }.toRequestBody(type.toMediaType()))

    private fun <T> ok(flow: kotlinx.coroutines.flow.Flow<Resource<T>>): T {
        val result = TestApi.last(flow)
        assertEquals(result.message, Status.SUCCESS, result.status)
        return result.data!!
    }

    /** Runs the main looper until the view model's state holds, or fails after ten seconds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val unitId get() = prefs.getUserPropertyId() ?: "A-101"

    @Test
    fun servicesBrowseOrderTrackCancelAndRate() {
        val repository: ServiceCatalogRepository = ServicesRepositoryImpl(prefs, resources, api, errors, NetworkManager(context),
            mapper2.ResponseMapper(prefs, dates), RepositoryDependency())
        val cleaning = ok(repository.getServices()).services!!.first { it.title == "Cleaning" }
        assertEquals(listOf("Deep cleaning", "Window cleaning"), ok(repository.getSubServices(cleaning.id!!)).services!!.map { it.title })
        assertEquals(3, ok(repository.getTimeSlots("Cleaning", "CLN")).slots!!.size)

        fun order(slot: String) = OrderDetailsRequestModel(title = text("Cleaning"), unit_id = text(unitId), unit_name = text("A-101"),
            contact_number = text("+201001234567"), items = text("[{\"id\":\"CLN-DEEP\",\"quantity\":1}]"),
            slotId = text(slot), latitude = text("30.05"), longitude = text("31.24"), audio = file("audio", "audio/mp4"))
        ok(repository.addNewService(order("slot-cln-1")))
        // The booked slot is no longer offered, and booking it again is refused with the server's message.
        assertEquals(listOf("slot-cln-2", "slot-cln-3"), ok(repository.getTimeSlots("Cleaning", "CLN")).slots!!.map { it.slotId })
        val again = TestApi.last(repository.addNewService(order("slot-cln-1")))
        assertEquals(Status.FAILED, again.status)
        assertEquals("This time slot is already booked", again.message)

        val open = ok(repository.openAndCloseServices("open", "0", "")).posts!!
        assertEquals(1, open.size)
        val orderId = open[0]!!.id!!
        // An order that is not finished can't be rated.
        assertEquals(Status.FAILED, TestApi.last(repository.rateService(PostActionRequestModel(id = orderId, rate = "5"))).status)
        ok(repository.cancelOrder(PostActionRequestModel(id = orderId, type = "issue")))
        assertTrue(ok(repository.openAndCloseServices("open", "0", "")).posts!!.isEmpty())
        assertEquals(orderId, ok(repository.openAndCloseServices("closed", "0", "")).posts!!.single()!!.id)

        ok(repository.addNewService(order("slot-cln-2")))
        val second = ok(repository.openAndCloseServices("open", "0", "")).posts!!.single()!!.id!!
        backend.part(ServicesHandlers::class.java).finish(second)
        ok(repository.rateService(PostActionRequestModel(id = second, rate = "4", comment = "On time")))
        assertEquals(4, ok(repository.openAndCloseServices("closed", "0", "")).posts!!.first { it!!.id == second }!!.rate)
    }

    @Test
    fun requestsChooseFileListCancel() {
        val repository: PostRepository = RequestsRepositoryImpl(api, app.mapper5.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val renovation = ok(repository.getRequests()).requestsAndPermission!!.first { it.title == "Renovation" }
        val interior = ok(repository.getPermissions(renovation.id!!)).permissionItems!!.first { it.title == "Interior works" }
        assertEquals(false, ok(repository.checkDuplicatedPermission(interior.id!!)).duplicateRequestFlag)

        val model = OrderDetailsRequestModel(title = text("Interior works"), type = text("request_permission"),
            permissionId = text(interior.id!!), unit_id = text(unitId), unit_name = text("A-101"),
            start_date = text("2027-01-10"), end_date = text("2027-01-20"),
            images = arrayListOf(file("images", "image/jpeg")))
        ok(repository.addNewRequest(model))
        assertEquals(true, ok(repository.checkDuplicatedPermission(interior.id!!)).duplicateRequestFlag)
        // A request without a title is refused by the server with its message.
        val refused = TestApi.last(repository.addNewRequest(model.copy(title = null)))
        assertEquals("title is required", refused.message)

        val mine = ok(repository.openAndCloseRequests("open", "0", "")).posts!!.single()!!
        assertEquals("Interior works", mine.title)
        assertEquals(1, mine.images!!.size)
        ok(repository.cancelOrder(PostActionRequestModel(id = mine.id, type = "request_permission")))
        assertTrue(ok(repository.openAndCloseRequests("open", "0", "")).posts!!.isEmpty())
        assertEquals(false, ok(repository.checkDuplicatedPermission(interior.id!!)).duplicateRequestFlag)
    }

    @Test
    fun complaintsAddWithLocationAndPhotosListOpenCancel() {
        val repository: ComplaintRepository = ComplaintsRepositoryImpl(api, mapping.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val lighting = ok(repository.getComplaintsCategories()).complaints!!.first { it.title == "Street lighting" }
        ok(repository.addNewComplaint(OrderDetailsRequestModel(title = text("Lamp out"), description = text("The lamp by A-101 is out"),
            type = text("issue"), category = text("Street lighting"), categoryId = text("lighting"), unit_id = text(unitId),
            location_flag = text("true"), latitude = text("30.0501"), longitude = text("31.2402"),
            images = arrayListOf(file("images", "image/jpeg"), file("images", "image/jpeg")))))
        assertEquals(true, ok(repository.checkDuplicateIssue("lighting")).duplicateRequestFlag)

        val listed = ok(repository.getAllComplaints("open", "0", "0")).posts!!.single()!!
        assertEquals(lighting.title, "Street lighting")
        val details = ok(repository.getDetailsComplaints(PostActionRequestModel(id = listed.id, type = "issue", flag = "0", index = "0"))).post!!
        assertEquals("The lamp by A-101 is out", details.description)
        assertEquals("30.0501", details.latitude)
        assertEquals(2, details.images!!.size)
        // Not finished yet: the rating is refused; cancelled, it moves to the closed list.
        assertEquals(Status.FAILED, TestApi.last(repository.rateService(PostActionRequestModel(id = listed.id, rate = "5"))).status)
        ok(repository.deleteComplaint(PostActionRequestModel(id = listed.id, type = "issue")))
        assertTrue(ok(repository.getAllComplaints("open", "0", "0")).posts!!.isEmpty())
        assertEquals(listed.id, ok(repository.getAllComplaints("closed", "0", "0")).posts!!.single()!!.id)
    }

    @Test
    fun discoverCategoriesListingsSearchDetailsDealsZonesFavourites() {
        val repository: ZalvoTecRepository = DiscoverRepositoryImpl(api, app.mapper2.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val community = prefs.getCommunityId()!!
        assertEquals(listOf("Restaurants", "Pharmacies"), ok(repository.getZalvoTecCategories()).categories.map { it.title })
        val restaurants = ok(repository.getZalvoTec(community, "restaurants", "", "")).businessListings
        assertEquals(listOf("Blue Fish", "City Grill"), restaurants.map { it.title })
        assertEquals(listOf("City Grill"), ok(repository.getZalvoTec(community, "", "grill", "")).businessListings.map { it.title })
        val blueFish = restaurants.first { it.title == "Blue Fish" }

        assertEquals(listOf("Marina", "Downtown"), ok(repository.getCommunityZalvoTecZones(community)).zones.map { it.name })
        assertEquals(listOf("Blue Fish"), ok(repository.getCommunityZalvoTecByZone("5f1a00000000000000000501")).data.map { it.title })
        assertEquals(1, ok(repository.getCommunityDiscoverDeals(community)).deals.size)

        ok(repository.addZalvoTecFavorite(ZalvoTecFavoriteRequestModel(id = blueFish.id, flag = "add", inside = "true")))
        // The favourites screen's view model loads the list on creation and takes one out through the same call.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        val favourites = ZalvoTecFavouriteViewModel(prefs, repository, SavedStateHandle(), resources, AnalyticsLogger(prefs))
        await { favourites.status.value == Status.SUCCESS }
        assertEquals(listOf("Blue Fish"), favourites.businessListings.value.map { it.title })
        favourites.status.value = Status.DEFAULT
        favourites.onTriggerEvent(FavouriteAction.AddFavourite.INSTANCE,
            ZalvoTecFavoriteRequestModel(id = blueFish.id, flag = "remove", inside = "true"))
        await { favourites.status.value == Status.SUCCESS }
        assertTrue(favourites.businessListings.value.isEmpty())
        assertTrue(ok(repository.getZalvoTecFavorites()).businessListingsFavourite.isEmpty())
    }
}
