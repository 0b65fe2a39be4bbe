/*
 * Holds the Compose state and one-shot events for a services screen: a unit picker, paged open and
 * closed request lists, a service catalog, and one request's detail with its comments, rating,
 * cancel and reopen actions. Callers pass a ServiceState to onTriggerEvent, which launches a
 * coroutine and dispatches to a private suspend function. Each of those functions starts a
 * repository or social flow with launchIn, and its onEach handler copies the status and data of
 * every emission into the state fields. The init block picks the starting path from the saved
 * item_id: a real id loads that request's detail, while "-1" fills the unit picker. Several flows
 * write the one shared status field, so overlapping calls overwrite each other's status.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.service.open_close.Item
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.fenrilin.utils.ServicesTypes
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.Status.LOADING
import com.garnolio.fenrilin.utils.Status.SUCCESS
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.SingleLiveEvent
import app.util.DateAndTimeUtils
import app.util.StringUtils
import servicesdomain.ServiceCatalogRepository
import social.SocialRepository
import mapper2.ResponseMapper
import app.analytics.AnalyticsLogger
import network.Resource
import javax.inject.Inject
import java.util.Locale

/**
 * Screen state for the services feature, built by Hilt; userUtils and savedStateHandle are used
 * only during construction and are not kept as properties.
 */
@HiltViewModel
class ServicesViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    userUtils: UserUtils,
    val resourceProvider: ResourceProvider,
    private val repository: ServiceCatalogRepository,
    private val socialRepository: SocialRepository,
    private val postMapper: ResponseMapper,
    val dateAndTimeUtils: DateAndTimeUtils,
    savedStateHandle: SavedStateHandle,
    val financialBlockSettings: FinancialBlockSettings,
    private val analytics: AnalyticsLogger,
) : ViewModel() {

    /**
     * Read once from preferences when the view model is built; nothing in this class updates it
     * afterwards.
     */
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    val unitsLoading = mutableStateOf(false)
    val rateEnabled = mutableStateOf(false)
    val reopenEnabled = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val isCommentLoading = mutableStateOf(false)
    val commentInput = mutableStateOf("")

    val selectedUnitName = mutableStateOf("")
    val selectedUnitIndex = mutableIntStateOf(0)

    /**
     * Paging values are kept as strings. An index of "0" marks a first-page load, which sets the
     * loading status and clears the matching list before the request is sent.
     */
    val openPageIndex = SingleLiveEvent<String>().also { it.value = "0" }
    val openPageSize = SingleLiveEvent<String>().also { it.value = "0" }
    val closedPageIndex = SingleLiveEvent<String>().also { it.value = "0" }
    val closedPageSize = SingleLiveEvent<String>().also { it.value = "0" }
    val servicePageIndex = SingleLiveEvent<String>().also { it.value = "0" }
    val servicePageSize = SingleLiveEvent<String>().also { it.value = "0" }

    /**
     * unitNames and properties receive a placeholder at index 0 in the same case, so
     * selectedUnitIndex keeps the same offset in both lists.
     */
    val unitNames = ArrayList<String>()
    val properties = ArrayList<PropertyItem>()

    /**
     * First is whether the select-unit hint shows, second is the hint text; updateSelectedUnitHint
     * sets it.
     */
    val selectUnitHint: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val dialogMessage = mutableStateOf("")

    val boolEvent = SingleLiveEvent<Boolean>()
    val resultBundle: SingleLiveEvent<Bundle> = SingleLiveEvent()
    val pendingSelection: SingleLiveEvent<Pair<String, Boolean>> = SingleLiveEvent()

    val services: SnapshotStateList<ServicesItem> = SnapshotStateList()
    val openServicesList: SnapshotStateList<OpenAndCloseServicePostsItem> = SnapshotStateList()
    val openServices = mutableStateOf(OpenAndCloseServices())

    val closedServicesList: SnapshotStateList<OpenAndCloseServicePostsItem> = SnapshotStateList()
    val closedServices = mutableStateOf(OpenAndCloseServices())

    val selectedService = mutableStateOf(ServicesItem())
    val selectedUnit = mutableStateOf(Unit())
    val cancelTargetPost = mutableStateOf(OpenAndCloseServicePostsItem())

    val servicesDetail = mutableStateOf(OpenAndCloseServices())
    val selectedPost = mutableStateOf(OpenAndCloseServicePostsItem())
    /**
     * "-1" means no specific request was passed in; init checks it to choose between the
     * unit-listing path and the detail path, and getServicesDetails sends it as the request id.
     */
    val itemId: MutableLiveData<String> = savedStateHandle.getLiveData("item_id", "-1")
    /**
     * Becomes 0 when the saved flag is exactly true and -1 when it is false or absent;
     * getServicesDetails sends it as the request index.
     */
    val notificationTabIndex =
        if (savedStateHandle.get<Boolean>("is_form_notification") == true) 0 else -1
    val isFormNotified = SingleLiveEvent<Boolean>().also { it.value = false }
    val commentText = mutableStateOf("")
    val isCommentEnabled = mutableStateOf(true)
    /**
     * Holds the latest emission of the add-comment flow; it is null before any comment is sent and
     * is reset to null after a successful one.
     */
    val addCommentStatus: MutableState<Resource<*>?> = mutableStateOf(null)
    val comments = mutableStateOf(ArrayList<CommentsItem>())
    val rateValue = mutableIntStateOf(0)
    val rateComment = mutableStateOf("")

    val rateSuccess = SingleLiveEvent<Boolean>().also { it.value = false }
    val cancelSuccess = SingleLiveEvent<Boolean>().also { it.value = false }
    val reOpenSuccess = SingleLiveEvent<Boolean>().also { it.value = false }
    /**
     * Stays -1 until a comment is added; then it points at the appended comment's position in
     * comments.
     */
    val lastCommentIndex = mutableIntStateOf(-1)
    val formStateFlow = MutableStateFlow(false)

    /**
     * userPropertiesData runs before the getters below read units and properties from userUtils.
     */
    init {
        userUtils.userPropertiesData()
        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        if (itemId.value == "-1") {
            // Example: with units A and B, unitNames becomes [select-unit text, A, B] and
            // properties [PropertyItem(""), p1, p2], and no unit is loaded yet. With only unit A,
            // unitNames is [A] and the unit at index 0 is loaded at once.
            if (userUtils.getUnitNames().size > 1) {
                unitNames.apply {
                    add(0, resourceProvider.getString(R.string.services_select_unit))
                }
                properties.apply {
                    add(0, PropertyItem(""))
                }
                unitNames.addAll(userUtils.getUnitNames())
            } else {
                unitNames.addAll(userUtils.getUnitNames())
                onTriggerEvent(ServiceState.ListingUnits)
            }
            // With no units the selected name stays empty.
            selectedUnitName.value = unitNames.firstOrNull() ?: ""
        } else {
            // The detail path still fills properties, but leaves unitNames empty and
            // selectedUnitName blank.
            onTriggerEvent(ServiceState.ServicesDetails)
        }
    }

    /**
     * Logs one analytics event under the given name, always with the same fixed label as its
     * second value.
     */
    fun trackEvent(category: String) {
        analytics.logEvent(
            category,
            "Manage Issues and Services"
        )
    }

    /**
     * The launched coroutine only starts the flows, because each handler calls launchIn, so it
     * ends quickly. Values such as commentText are read at dispatch time. Any other ServiceState,
     * including Open and Closed, does nothing.
     */
    fun onTriggerEvent(actionType: ServiceState) {
        viewModelScope.launch {
            when (actionType) {
                ServiceState.ListingServices -> { listingServices() }
                ServiceState.ListingUnits -> { listingUnits() }
                ServiceState.OpenServices -> { getServicesType(ServicesTypes.OPEN) }
                ServiceState.ClosedServices -> { getServicesType(ServicesTypes.CLOSED) }
                ServiceState.ServicesDetails -> { getServicesDetails() }
                ServiceState.AddComment -> {
                    addComment(
                        PostActionRequestModel(
                            comment = commentText.value,
                            type = PostType.ISSUE.value,
                            count = "0"
                        )
                    )
                }

                ServiceState.RateRequest -> { rateRequest() }
                ServiceState.ReOpenRequest -> { reOpenRequest() }
                ServiceState.CancelRequest -> { cancelRequest() }
                else -> {}
            }
        }
    }

    /**
     * Clears one list and its paging before dispatching. Every state other than OpenServices
     * resets the closed list, even a state that is not a list load.
     */
    fun resetAndTrigger(actionType: ServiceState) {
        when (actionType) {
            ServiceState.OpenServices -> {
                openServicesList.clear()
                openPageIndex.value = "0"
                openPageSize.value = "0"
            }

            else -> {
                closedServicesList.clear()
                closedPageIndex.value = "0"
                closedPageSize.value = "0"
            }
        }
        onTriggerEvent(actionType)
    }

    /**
     * Lowercases the post status with Locale.ENGLISH before matching. Example: "Closed" becomes
     * "closed" and yields Closed. Any other value, including a null status, yields Open. Each call
     * also logs an analytics event, including the calls made from getServicesDetails.
     */
    fun getStatusAction(): ServiceState =
        selectedPost.value.status?.lowercase(
            Locale.ENGLISH
        ).let { status ->
            when (status) {
                "In Progress", ServicesTypes.OPEN.value -> {
                    trackEvent("Open A Service Inprogress")
                    ServiceState.Open
                }

                "closed" -> {
                    trackEvent("Open A Service History")
                    ServiceState.Closed
                }

                else -> {
                    trackEvent("Open A Service Inprogress")
                    ServiceState.Open
                }
            }
        }

    /**
     * The hint shows only while the selected name equals the placeholder text that init puts first
     * when there are several units.
     */
    fun updateSelectedUnitHint() {
        selectUnitHint.value = if (selectedUnitName.value == resourceProvider.getString(R.string.services_select_unit)) {
            Pair(true, resourceProvider.getString(R.string.services_select_unit))
        } else { Pair(false, "") }
    }

    /**
     * selectedPost must have a non-null id, or the !! throws NullPointerException. That id is
     * passed as both the first and the second argument, and every emission is stored in
     * addCommentStatus.
     */
    private suspend fun addComment(submitCommentRequest: PostActionRequestModel) {
        socialRepository.addCommentDetails(selectedPost.value.id!!, selectedPost.value.id!!, submitCommentRequest).onEach { dataState ->
            addCommentStatus.value = dataState
            when (dataState.status) {
                SUCCESS -> {
                    // The new comment is appended locally so it shows without reloading the post
                    comments.value.add(
                        CommentsItem(
                            id = submitCommentRequest.id,
                            memberType = "member",
                            comment = submitCommentRequest.comment,
                            commentTime = resourceProvider.getString(R.string.post_details_comment_time)
                        )
                    )
                    if (addCommentStatus.value?.status == SUCCESS) {
                        commentText.value = ""
                        // Example: if the list held 3 comments, the appended one makes 4, and the
                        // index becomes 3.
                        lastCommentIndex.intValue = comments.value.size - 1
                        isCommentEnabled.value = true
                        addCommentStatus.value = null
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Acts on cancelTargetPost, not selectedPost. The post's own rate is sent when present,
     * otherwise the current rateValue; for example a null post rate with rateValue 4 sends "4".
     */
    private suspend fun cancelRequest() {
        repository.cancelOrder(
            PostActionRequestModel(
                type = PostType.ISSUE.value,
                id = cancelTargetPost.value.id,
                rate = if (cancelTargetPost.value.rate != null)
                    cancelTargetPost.value.rate.toString()
                else
                    rateValue.intValue.toString()
            )
        ).onEach { dataState ->
            status.value = dataState.status
            when (dataState.status) {
                // cancelSuccess is set only on SUCCESS; other statuses only update status.
                SUCCESS -> { cancelSuccess.value = true }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads one request by itemId. It sends flag "false" and the notification index ("0" or "-1"),
     * and sets LOADING before the flow emits.
     */
    private suspend fun getServicesDetails() {
        val request = PostActionRequestModel().apply {
            flag = "false"
            id = itemId.value.toString()
            type = PostType.ISSUE.value
            index = notificationTabIndex.toString()
        }
        status.value = Status.LOADING
        socialRepository.postDetails(
            request
        ).onEach { dataState ->
            status.value = dataState.status
            when (dataState.status) {
                SUCCESS -> {
                    dataState.data?.let { servicesDetailsPosts ->
                        servicesDetail.value = OpenAndCloseServices(
                            servicesDetailsPosts.maxCapacity?.toBoolean(),
                            post = servicesDetailsPosts.post?.let {
                                // The post is copied into the item by position, and every argument
                                // not taken from the response is null.
                                OpenAndCloseServicePostsItem(
                                    it.postRandomID,
                                    it.category_name.orEmpty(),
                                    it.category_name_ar ?: it.category_name ?: "",
                                    it.description,
                                    null, null, null, null, null, null,
                                    it.requestTime,
                                    null,
                                    it.timeRange,
                                    it.rate,
                                    null,
                                    it.status,
                                    null, null, null, null,
                                    it.images,
                                    it.comments,
                                    it.author,
                                    null, null,
                                    it.statusLastUpdated,
                                    StringUtils.isWithinSevenDays(
                                        it.statusLastUpdated.orEmpty()
                                    ),
                                    it.unit,
                                    it.commentsCount,
                                    it.postType,
                                    it.postId,
                                    null,
                                    ArrayList<Item>().also { items ->
                                        it.serviceOrderItems?.forEach { order ->
                                            items.add(Item(order.quantity, order.price, order.name, null, order.id))
                                        }
                                    },
                                    it.status,
                                    null,
                                    it.email,
                                    null,
                                    it.vendor_images,
                                    null, null,
                                    it.vendorName,
                                    it.requestTotalPrice,
                                    it.estimatedPrice,
                                    null,
                                    it.postDetailType,
                                    it.startDate,
                                    it.endDate,
                                    it.approved_start_date,
                                    it.approved_end_date,
                                    it.plannedDate,
                                    null, null, null, null
                                )
                            }
                        )
                        // A response without a post stops here; null comments show an empty list.
                        selectedPost.value = servicesDetail.value.post ?: return@let
                        // Comment rows for the detail view come from the loaded post, so any
                        // earlier list is replaced.
                        comments.value = selectedPost.value.comments ?: arrayListOf()
                        // Closed requests that were not rated yet can be rated or reopened within seven days
                        if (getStatusAction() == ServiceState.Closed) {
                            // A rate of null or 0 counts as not yet rated. Both actions are
                            // enabled only when the seven-day flag, computed above from
                            // statusLastUpdated, is true.
                            if (selectedPost.value.rate == null || selectedPost.value.rate == 0) {
                                if (selectedPost.value.isWithinSevenDaysFromStartDate == true) {
                                    reopenEnabled.value = true
                                    rateEnabled.value = true
                                } else {
                                    reopenEnabled.value = false
                                    rateEnabled.value = false
                                }
                                // After the check the rate becomes -1, so a repeat of this
                                // null-or-zero test on the same post object would not pass.
                                selectedPost.value.rate = -1
                            }
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads one page of open or closed requests. The index and size are copied when the call
     * starts, so the handler keeps seeing them even if the shared paging fields change while the
     * request is in flight.
     */
    private suspend fun getServicesType(types: ServicesTypes) {
        // Copies of the paging values taken when the request starts
        val index = SingleLiveEvent<String>()
        val size = SingleLiveEvent<String>()
        if (types == ServicesTypes.OPEN) {
            index.value = openPageIndex.value
            size.value = openPageSize.value
        } else {
            index.value = closedPageIndex.value
            size.value = closedPageSize.value
        }
        // Only a first-page load drives the shared status and clears the list; later pages append
        // without showing loading.
        if (index.value.equals("0", ignoreCase = false)) {
            status.value = Status.LOADING
            (if (types == ServicesTypes.OPEN) openServicesList else closedServicesList).clear()
        }
        // The type, index and size are sent as strings, for example "0" and "0" for a first closed
        // page after a reset.
        repository.openAndCloseServices(
            types.value,
            index.value.toString(),
            size.value.toString(),
        ).onEach { dataState ->
            if (index.value.equals("0", ignoreCase = false)) { status.value = dataState.status }
            // The answer ends the closed list's scroll request, so it may ask for the next page
            if (types != ServicesTypes.OPEN && dataState.status != LOADING) closedPageIndex.value = "0"
            when (dataState.status) {
                SUCCESS -> {
                    // The open branch is chosen by comparing the type's value with "open"; every
                    // other value stores and appends into the closed fields.
                    if (types.value == "open") {
                        dataState.data?.let { openServices.value = it }
                        // When data is null, the previous openServices posts are appended again. A
                        // null posts value adds nothing.
                        openServices.value.posts?.let { openServicesList.addAll(it as ArrayList<OpenAndCloseServicePostsItem>) }
                    } else {
                        dataState.data?.let { closedServices.value = it }
                        closedServices.value.posts?.let { closedServicesList.addAll(it as ArrayList<OpenAndCloseServicePostsItem>) }
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each successful call appends to services; nothing here clears it, so repeated calls add the
     * same entries again.
     */
    private suspend fun listingServices() {
        repository.getServices().onEach { dataState ->
            status.value = dataState.status
            when (dataState.status) {
                SUCCESS -> {
                    dataState.data?.let { servicesList ->
                        servicesList.services?.let { services -> this@ServicesViewModel.services.addAll(services) }
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Uses the property at selectedUnitIndex. With the placeholder at index 0, that is the empty
     * PropertyItem.
     */
    private suspend fun listingUnits() {
        // With no units there is no property, so nothing is requested.
        val property = properties.getOrNull(selectedUnitIndex.intValue) ?: return
        unitsLoading.value = true
        repository.getUnits(property.unitId.toString())
            .onEach { dataState ->
                when (dataState.status) {
                    SUCCESS -> { dataState.data?.unit?.let { selectedUnit.value = it } }
                    else -> {}
                }
                // unitsLoading stays true through LOADING emissions and clears on the first other
                // status. On success, a null unit keeps the previous selectedUnit.
                if (dataState.status != LOADING) { unitsLoading.value = false }
            }.launchIn(viewModelScope)
    }

    /**
     * Sends rateValue and rateComment for selectedPost. On success, rating is disabled and
     * rateSuccess fires.
     */
    private suspend fun rateRequest() {
        repository.rateService(
            PostActionRequestModel(
                comment = rateComment.value,
                type = PostType.ISSUE.value,
                id = selectedPost.value.id,
                rate = rateValue.intValue.toString()
            )
        ).onEach { dataState ->
            status.value = dataState.status
            when (dataState.status) {
                SUCCESS -> {
                    rateEnabled.value = false
                    rateSuccess.value = true
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reopens cancelTargetPost, not selectedPost, and sends the open type's value lowercased as
     * the flag.
     */
    private suspend fun reOpenRequest() {
        repository.reOpenOrder(
            PostActionRequestModel(
                type = PostType.ISSUE.value,
                id = cancelTargetPost.value.id,
                flag = ServicesTypes.OPEN.value.lowercase()
            )
        ).onEach { dataState ->
            status.value = dataState.status
            when (dataState.status) {
                SUCCESS -> { reOpenSuccess.value = true }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }
}
