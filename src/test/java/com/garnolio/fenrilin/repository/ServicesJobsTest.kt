/*
 * Walks the signed-in resident through services, requests, complaints and discover, calling the
 * screens' view models and checking the results again through the real repositories. Each test
 * builds its repository on the shared ApiService, HandleApiError and DateAndTimeUtils from setUp,
 * then drives view models by their onTriggerEvent actions and form fields. View models update
 * asynchronously, so every step waits with await, which idles the main looper, before asserting.
 * Some checks go to the repository directly through ok, which takes the last Resource of a flow
 * and requires SUCCESS. Back-end state carries over between steps within one test, such as booked
 * slots, open requests and favourites.
 */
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
import app.util.DateAndTimeUtils
import app.util.RepositoryDependency
import backend.ServicesHandlers
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.DeliveryScheduleManager
import com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverViewModel as DiscoverTabViewModel
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintCategory
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel as TabServicesViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.RequestsViewDetailsModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.RequestsAndPermissionsViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.TabsViewState
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl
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
 * Services, requests, complaints and discover, each the way a signed-in resident goes, through the screens'
 * view models, the real repositories and ApiService against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so nothing booked in one test is seen by another.
     */
    private lateinit var backend: StubBackend
    private lateinit var context: Context
    private lateinit var prefs: PreferenceHelper
    private lateinit var api: ApiService
    private lateinit var resources: ResourceProvider
    /**
     * Shared by every repository built in the tests, as the handler for API errors.
     */
    private lateinit var errors: HandleApiError
    private lateinit var dates: DateAndTimeUtils

    @Before
    fun setUp() {
        backend = TestApi.start()
        context = ApplicationProvider.getApplicationContext()
        prefs = TestApi.prefs(context)
        api = TestApi.apiService(prefs, backend)
        TestApi.signIn(context, prefs, api)
        resources = ResourceProvider(context, prefs)
        errors = TestApi.handleApiError(context, prefs, api)
        dates = DateAndTimeUtils(prefs, resources)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Wraps a string as a text/plain RequestBody for multipart form fields.
     */
    private fun text(value: String) = value.toRequestBody("text/plain".toMediaType())

    /**
     * Builds a multipart part named by name, with the file name name plus .bin and sixteen bytes 0
     * to 15 as content; for example, file("images", "image/jpeg") gives field images with file
     * images.bin.
     */
    private fun file(name: String, type: String) =
        MultipartBody.Part.createFormData(name, "$name.bin", ByteArray(16) { it.toByte() }.toRequestBody(type.toMediaType()))

    /**
     * Collects the flow with TestApi.last and asserts the final Resource is SUCCESS, using the
     * server's message as the failure text; data must then be non-null, or the !! throws.
     */
    private fun <T> ok(flow: kotlinx.coroutines.flow.Flow<Resource<T>>): T {
        val result = TestApi.last(flow)
        assertEquals(result.message, Status.SUCCESS, result.status)
        return result.data!!
    }

    /** Runs the main looper until the view model's state holds, or fails after ten seconds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The deadline is checked before each idle, so a condition that never holds fails at
            // the first pass after ten seconds.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Falls back to A-101 when the preferences hold no property id.
     */
    private val unitId get() = prefs.getUserPropertyId() ?: "A-101"

    /**
     * Firebase is initialised on first use only, so tests that never build an AnalyticsLogger
     * never touch it.
     */
    private fun analytics(): AnalyticsLogger {
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("key").setProjectId("project").build())
        return AnalyticsLogger(prefs)
    }

    /**
     * Builds a new SocialRepositoryImpl on each call; several view models below take one as a
     * constructor argument.
     */
    private fun social() = SocialRepositoryImpl(api, app.mapper6.ResponseMapper(prefs, dates), resources, NetworkManager(context),
        errors, prefs)

    @Test
    fun servicesBrowseOrderTrackCancelAndRate() {
        // Typed as the domain interface; the tab and the order view model share this one instance,
        // and the test later queries it directly to see the booking's effect.
        val repository: ServiceCatalogRepository = ServicesRepositoryImpl(prefs, resources, api, errors, NetworkManager(context),
            mapper2.ResponseMapper(prefs, dates), RepositoryDependency())
        val analytics = analytics()
        // The services tab lists the catalogue and the resident's unit.
        val tab = TabServicesViewModel(prefs, UserUtils(prefs), resources, repository, social(), mapper2.ResponseMapper(prefs, dates),
            dates, SavedStateHandle(), FinancialBlockSettings(prefs), analytics)
        // The wait covers both the catalogue and the selected unit, because the order screen
        // receives the unit through saved state.
        tab.onTriggerEvent(ServiceState.ListingServices)
        await { tab.services.isNotEmpty() && tab.selectedUnit.value.id != null }
        val cleaning = tab.services.first { it.title == "Cleaning" }

        // The order screens: pick an item into the cart, load the time slots, fill the delivery details.
        val order = ServicesViewModel(context, prefs, repository, dates, resources,
            SavedStateHandle(mapOf("service_vendor" to cleaning, "service_unit" to tab.selectedUnit.value)),
            DeliveryScheduleManager(dates), analytics)
        // ServicesActionTwo loads the vendor's items; Cleaning offers two.
        order.onTriggerEvent(ServicesAction.ServicesActionTwo)
        await { order.serviceItems.size == 2 }
        // Putting Deep cleaning into the cart fills orderItems, whose first externalId is read two
        // lines down.
        order.updateItemQuantity(order.serviceItems.first { it.title == "Deep cleaning" }, 0, 1)
        order.fromDate.value = cleaning.title
        order.toDate.value = order.orderItems.first().externalId
        // ServicesActionThree loads the time slots; Cleaning offers three before any booking.
        order.onTriggerEvent(ServicesAction.ServicesActionThree)
        await { order.timeSlotsResponse.value != null }
        val slots = order.timeSlotsResponse.value!!.slots!!
        assertEquals(3, slots.size)
        // The first day and the first time of the first slot are chosen, and the slot id is
        // carried in deliveryNotes; changing deliveryNotes further down books a different slot.
        order.preferredDate.value = order.slotDays.value[0]
        order.preferredTime.value = slots[0].slotTime!!.first()
        order.deliveryNotes.value = slots[0].slotId
        order.phoneNumber.value = "+201001234567"
        // Cleaning takes card delivery, so the payment method is required: left empty, nothing is sent.
        order.placeOrder()
        assertTrue(order.paymentMethodError.value.first)
        assertEquals(null, order.orderResultEvents.value)
        // A payment method of "1" passes the check that refused the empty one.
        order.paymentMethod.value = "1"
        order.placeOrder()
        // orderResultEvents first holds a LOADING value, so the wait also requires the status to
        // move past it.
        await { order.orderResultEvents.value != null && order.orderResultEvents.value!!.status != Status.LOADING }
        assertEquals(order.orderResultEvents.value!!.message, Status.SUCCESS, order.orderResultEvents.value!!.status)
        // The booked slot is no longer offered; booking it again is refused with the server's message.
        assertEquals(listOf("slot-cln-2", "slot-cln-3"), ok(repository.getTimeSlots("Cleaning", "CLN")).slots!!.map { it.slotId })
        // Cleared so the next wait sees only the new result; otherwise the earlier SUCCESS would
        // satisfy it at once.
        order.orderResultEvents.value = null
        order.placeOrder()
        await { order.orderResultEvents.value != null && order.orderResultEvents.value!!.status != Status.LOADING }
        // The refusal text comes from the server and reaches orderResultEvents as the Resource
        // message.
        assertEquals("This time slot is already booked", order.orderResultEvents.value!!.message)
        order.orderResultEvents.value = null
        // Switching deliveryNotes to the second slot's id books slot-cln-2, which is still free.
        order.deliveryNotes.value = slots[1].slotId
        order.placeOrder()
        await { order.orderResultEvents.value?.status == Status.SUCCESS }

        // Track: both orders are open; one is cancelled, the other finished and rated.
        tab.resetAndTrigger(ServiceState.OpenServices)
        await { tab.openServicesList.size == 2 }
        assertEquals("Cleaning", tab.openServicesList[0].title)
        // The list holds the later order first, so destructuring names index 0 second and index 1
        // first; the request time is checked on the earlier order.
        val (second, first) = tab.openServicesList.toList()
        assertTrue(first.requestTime!!.startsWith("2027-01-10"))
        // CancelRequest acts on cancelTargetPost, which must be set before the event.
        tab.cancelTargetPost.value = first
        tab.onTriggerEvent(ServiceState.CancelRequest)
        await { tab.cancelSuccess.value == true }
        // The order is marked finished on the back end first, because only a finished order takes
        // a rating.
        backend.part(ServicesHandlers::class.java).finish(second.id!!)
        tab.selectedPost.value = second
        // The rating of 4 is read back below from the closed list.
        tab.rateValue.intValue = 4
        tab.rateComment.value = "On time"
        tab.onTriggerEvent(ServiceState.RateRequest)
        await { tab.rateSuccess.value == true }
        // Reloading open and then closed moves both orders, the cancelled one and the rated one,
        // so closed holds two and open is empty.
        tab.resetAndTrigger(ServiceState.OpenServices)
        tab.resetAndTrigger(ServiceState.ClosedServices)
        await { tab.closedServicesList.size == 2 && tab.status.value == Status.SUCCESS }
        assertTrue(tab.openServicesList.isEmpty())
        assertEquals(4, tab.closedServicesList.first { it.id == second.id }.rate)
    }

    @Test
    fun servicesTabListsAServiceEnteredWithOnlyAnArabicTitle() {
        // Adds a service with only title_ar and no English title; sort_order 3 places it last,
        // where the assertion reads it.
        backend.store.data("services").getAsJsonArray("services").add(com.google.gson.JsonParser.parseString(
            """{"_id": "5f1a00000000000000000103", "title_ar": "حدائق", "category_id": "garden", "type": "category", "sort_order": 3}"""))
        val repository: ServiceCatalogRepository = ServicesRepositoryImpl(prefs, resources, api, errors, NetworkManager(context),
            mapper2.ResponseMapper(prefs, dates), RepositoryDependency())
        // The Arabic title must survive the mapper unchanged.
        assertEquals("حدائق", ok(repository.getServices()).services!!.last().titleAr)
    }

    @Test
    fun requestsChooseFileListCancel() {
        // Typed as the domain PostRepository; the form, tab and details view models share this
        // instance.
        val repository: PostRepository = RequestsRepositoryImpl(api, app.mapper5.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val analytics = analytics()
        // The categories screen lists the request categories.
        val tabs = RequestsAndPermissionsViewModel(prefs, resources, UserUtils(prefs), repository, social(), dates,
            FinancialBlockSettings(prefs), analytics)
        // TabErrorState is the event that loads the request categories and the unit here; the wait
        // covers both, because the form receives the unit through saved state.
        tabs.onTriggerEvent(TabsViewState.TabErrorState)
        await { tabs.requestsAndPermissions.value.isNotEmpty() && tabs.unit.value.id != null }
        val renovation = tabs.requestsAndPermissions.value.first { it.title == "Renovation" }

        // The same saved-state keys as the services order screen carry the category and unit.
        val form = RequestsViewModel(context, prefs, repository, social(), dates, resources,
            SavedStateHandle(mapOf("service_vendor" to renovation, "service_unit" to tabs.unit.value)),
            DeliveryScheduleManager(dates), analytics)
        // RefreshingState loads the category's permission items.
        form.onTriggerEvent(RequestsPermissionsState.RefreshingState)
        await { form.permissionItems.isNotEmpty() }
        val interior = form.permissionItems.first { it.title == "Interior works" }
        form.selectedService = interior
        // ContentState with the permission id also runs the duplicate check; there is no open
        // request yet at this point.
        form.onTriggerEvent(RequestsPermissionsState.ContentState, permissionId = interior.id)
        form.userMobileNumber.value = "+201001234567"
        // Start and end dates are entered as day/month/year text, the same form the form fields
        // take from the screen.
        form.startDate.value = "10/01/2027"
        form.endDate.value = "20/01/2027"
        // Interior works need a photo: without one the form is refused on the screen.
        form.submit()
        assertTrue(form.attachmentsError.value.first)
        assertEquals(null, form.resultEvent.value)
        // One JPEG part is enough to pass the attachment check; it is later counted as the
        // request's single image.
        form.attachments.value.add(file("images", "image/jpeg"))
        form.submit()
        await { form.resultEvent.value?.status == Status.SUCCESS }
        // The duplicate check now flags the open request, and a second submit only warns.
        form.onTriggerEvent(RequestsPermissionsState.ContentState, permissionId = interior.id)
        // duplicateRequest turns true once the request just sent is found open.
        await { form.duplicateRequest }
        form.submit()
        assertTrue(form.duplicateWarning.value)

        // TabEmptyState loads the open requests; the one sent above must be the only entry.
        tabs.onTriggerEvent(TabsViewState.TabEmptyState)
        await { tabs.openRequestsList.value.isNotEmpty() }
        val mine = tabs.openRequestsList.value.single()
        assertEquals("Interior works", mine.title)
        // Open it, then cancel it.
        val details = RequestsViewDetailsModel(prefs, repository, social(), app.mapper5.ResponseMapper(prefs, dates), dates,
            resources, SavedStateHandle(mapOf("item_id" to mine.id)), analytics)
        // RetryState loads the details; the wait ends when the loaded post's id matches.
        details.onTriggerEvent(RequestsPermissionsState.RetryState)
        await { details.selectedPost.value.id == mine.id }
        assertEquals(1, details.selectedPost.value.images!!.size)
        // EmptyState cancels the request; the wait ends either on the view model's flag or once
        // the server's open list is empty.
        details.onTriggerEvent(RequestsPermissionsState.EmptyState)
        await { details.requestUpdated.value == true || ok(repository.openAndCloseRequests("open", "0", "")).posts!!.isEmpty() }
        assertTrue(ok(repository.openAndCloseRequests("open", "0", "")).posts!!.isEmpty())
        // After the cancel, the duplicate check no longer flags this permission.
        assertEquals(false, ok(repository.checkDuplicatedPermission(interior.id!!)).duplicateRequestFlag)
    }

    @Test
    fun complaintsAddWithLocationAndPhotosListOpenCancel() {
        // Typed as the domain ComplaintRepository; the list and form view models share this
        // instance.
        val repository: ComplaintRepository = ComplaintsRepositoryImpl(api, mapping.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        val analytics = analytics()
        // The list and the form are the same view model class and differ only in saved state, so
        // one local builder makes both.
        fun viewModel(state: SavedStateHandle) = ComplaintsViewModel(prefs, resources, repository, social(), dates,
            FinancialBlockSettings(prefs), state, UserUtils(prefs), analytics)
        val list = viewModel(SavedStateHandle())
        // ListingCategories loads the categories and the unit; the form receives both through
        // saved state.
        list.onTriggerEvent(ComplaintCategory.ListingCategories, null)
        await { list.categories.value.isNotEmpty() && list.unitDetails.value.id != null }
        val lighting = list.categories.value.first { it.title == "Street lighting" }

        // The form: category and unit from the previous screen, a pin on the map, two photos.
        val form = viewModel(SavedStateHandle(mapOf("complaint_item" to lighting, "complaint_item_unit" to list.unitDetails.value)))
        // The map pin is passed as an android.location.Location with only latitude and longitude
        // set.
        form.updateLocation(android.location.Location("map").apply { latitude = 30.0501; longitude = 31.2402 })
        // Two photo parts are added; the details below must show two images.
        form.imageParts.value.addAll(listOf(file("image", "image/jpeg"), file("image", "image/jpeg")))
        // The details are required: left empty, nothing is sent.
        form.submitNewComplaint()
        assertTrue(form.extraDetailsError.value.first)
        assertEquals(null, form.submitResult.value)
        // Filling the details clears the only check that refused the first submit.
        form.extraDetailsInput.value = "The lamp by A-101 is out"
        form.submitNewComplaint()
        await { form.submitResult.value?.status == Status.SUCCESS }
        // The duplicate check now flags an open complaint of that category.
        form.onTriggerEvent(ComplaintCategory.CheckDuplicatedIssue, lighting.id)
        await { form.isDuplicateIssue }

        // resetComplaints reloads the list, which now holds only the complaint just filed.
        list.resetComplaints()
        await { list.complaintsList.value.isNotEmpty() }
        val listed = list.complaintsList.value.single()
        list.complaintItem.value = listed
        // GetComplaintDetails loads whatever complaintItem holds, so it is set first.
        list.onTriggerEvent(ComplaintCategory.GetComplaintDetails, null)
        await { list.selectedComplaint.value.id == listed.id && list.status.value == Status.SUCCESS }
        assertEquals("The lamp by A-101 is out", list.selectedComplaint.value.description)
        assertEquals(2, list.selectedComplaint.value.images!!.size)
        // A comment is added to it.
        list.commentText.value = "Still dark tonight"
        list.onTriggerEvent(ComplaintCategory.AddComment, null)
        // commentText is emptied once the comment is posted, so its emptiness marks completion.
        await { list.commentText.value.isEmpty() }
        assertEquals("Still dark tonight", list.commentsList.value.last().comment)
        // Not finished yet, so the rating is refused; cancelled, it is closed.
        list.ratingValue.intValue = 5
        list.onTriggerEvent(ComplaintCategory.RateRequest, null)
        // The refusal shows as a FAILED status with rateSuccess left false.
        await { list.status.value == Status.FAILED }
        assertEquals(false, list.rateSuccess.value)
        // DeleteComplaint cancels the complaint; afterwards the all-status listing returns it only
        // as closed.
        list.onTriggerEvent(ComplaintCategory.DeleteComplaint, null)
        await { list.deleteSuccess.value == true }
        assertEquals(listOf("closed"), ok(repository.getAllComplaints("all", "0", "0")).posts!!.map { it!!.status })
    }

    @Test
    fun complaintCategoriesListACategoryEnteredWithOnlyAnArabicTitle() {
        // Adds an issue category with only title_ar; sort_order 3 places it last, where the
        // assertion reads it.
        backend.store.data("services").getAsJsonArray("issue_categories").add(com.google.gson.JsonParser.parseString(
            """{"_id": "5f1a00000000000000000303", "title_ar": "نظافة", "category_id": "cleanliness", "type": "issue", "sort_order": 3}"""))
        val repository: ComplaintRepository = ComplaintsRepositoryImpl(api, mapping.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        assertEquals("نظافة", ok(repository.getComplaintsCategories()).complaints!!.last().titleAr)
    }

    @Test
    fun discoverCategoriesListingsSearchDetailsDealsZonesFavourites() {
        // Typed as the domain ZalvoTecRepository; every discover view model below shares this
        // instance.
        val repository: ZalvoTecRepository = DiscoverRepositoryImpl(api, app.mapper2.ResponseMapper(prefs, dates), resources,
            NetworkManager(context), errors, prefs)
        // The community id must be set by sign-in, or the !! throws here.
        val community = prefs.getCommunityId()!!
        // The discover tab lists the categories; opening one lists its businesses.
        val tab = DiscoverTabViewModel(prefs, repository, resources, analytics(), CommunitySettings(prefs))
        // The categories may land in either categoryItems or insideCategoryItems, so the wait
        // accepts either and the next line reads whichever is filled.
        await { tab.categoryItems.value.isNotEmpty() || tab.insideCategoryItems.value.isNotEmpty() }
        val categories = tab.categoryItems.value.ifEmpty { tab.insideCategoryItems.value }
        assertEquals(listOf("Restaurants", "Pharmacies"), categories.map { it.category })
        // The chosen category reaches the listing through the SavedStateHandle key
        // discover_category, and the listing loads on construction.
        val listing = ZalvoTecViewModel(SavedStateHandle(mapOf("discover_category" to categories.first { it.category == "Restaurants" })),
            analytics(), CommunitySettings(prefs), prefs, resources, repository)
        await { listing.businessListings.value.isNotEmpty() }
        val restaurants = listing.businessListings.value
        assertEquals(listOf("Blue Fish", "City Grill"), restaurants.map { it.title })
        // The search term grill, passed as the third argument, narrows the two restaurants to City
        // Grill.
        assertEquals(listOf("City Grill"), ok(repository.getZalvoTec(community, "", "grill", "")).businessListings.map { it.title })
        val blueFish = restaurants.first { it.title == "Blue Fish" }

        assertEquals(listOf("Marina", "Downtown"), ok(repository.getCommunityZalvoTecZones(community)).zones.map { it.name })
        // Filtering by the zone id returns only Blue Fish.
        assertEquals(listOf("Blue Fish"), ok(repository.getCommunityZalvoTecByZone("5f1a00000000000000000501")).data.map { it.title })
        assertEquals(1, ok(repository.getCommunityDiscoverDeals(community)).deals.size)

        // The favourite is added straight through the repository with flag add, so the favourites
        // screen has one entry to load.
        ok(repository.addZalvoTecFavorite(ZalvoTecFavoriteRequestModel(id = blueFish.id, flag = "add", inside = "true")))
        // The favourites screen's view model loads the list on creation and takes one out through the same call.
        val favourites = ZalvoTecFavouriteViewModel(prefs, repository, SavedStateHandle(), resources, analytics())
        await { favourites.status.value == Status.SUCCESS }
        assertEquals(listOf("Blue Fish"), favourites.businessListings.value.map { it.title })
        // Status is reset to DEFAULT so the next wait sees the removal's SUCCESS and not the one
        // left over from the initial load.
        favourites.status.value = Status.DEFAULT
        // The same AddFavourite action removes when the request's flag is remove.
        favourites.onTriggerEvent(FavouriteAction.AddFavourite.INSTANCE,
            ZalvoTecFavoriteRequestModel(id = blueFish.id, flag = "remove", inside = "true"))
        await { favourites.status.value == Status.SUCCESS }
        assertTrue(favourites.businessListings.value.isEmpty())
        // The server's favourites list is empty as well, not just the view model's copy.
        assertTrue(ok(repository.getZalvoTecFavorites()).businessListingsFavourite.isEmpty())
    }
}
