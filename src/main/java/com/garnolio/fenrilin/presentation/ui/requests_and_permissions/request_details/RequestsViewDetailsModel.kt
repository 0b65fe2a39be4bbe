/*
 * Backs a request-permission details screen. It loads one request by the item id from saved state
 * and maps the response into Compose state: the request, its comments, date labels and rating
 * flags. UI actions come in through onTriggerEvent, which starts a coroutine and dispatches to
 * reloading, commenting, paging comments, cancelling, uploading images or rating. Each repository
 * call returns a flow that is collected in viewModelScope with onEach/launchIn, and each emission
 * writes into the shared state and LiveData fields the UI observes. Most actions take their id
 * from selectedPost, which only a successful details load fills, and addComment asserts that id is
 * non-null.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.Status as CommonStatus
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.TabsViewState
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mapper5.ResponseMapper
import network.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import requestsdomain.PostRepository
import social.SocialRepository
import app.util.DateAndTimeUtils as DateUtils
import app.util.SingleLiveEvent
import app.util.StringUtils
import java.util.Locale

@HiltViewModel
class RequestsViewDetailsModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: PostRepository,
    private val socialRepository: SocialRepository,
    private val dataHelper: ResponseMapper,
    private val dateAndTimeUtils: DateUtils,

    private val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsLogger

    ) : ViewModel() {

    /**
     * Read once from preferences when the view model is built, so later preference changes show up
     * only if this state is reassigned.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage )

    /**
     * Shared by the details load, cancel, rate and upload flows, so it reflects whichever of them
     * emitted last.
     */
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Set together with isRateVisible only in getRequestsDetails, for unrated approved or closed
     * requests; a successful rating turns it off again.
     */
    val isRateEnabled = mutableStateOf(false)
    val isRateVisible = mutableStateOf(false)
    val isBusy = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    /**
     * Starts false and becomes true after a successful cancellation emission.
     */
    val requestCancelled = SingleLiveEvent<Boolean>().apply { this.value = false }

    /**
     * One mutable multipart model reused across uploads; the upload branch of onTriggerEvent
     * overwrites its fields before each send.
     */
    val postRequest = PostRequestModel()
    private val isImageLoading = mutableStateOf(false)
    val uploadedImages = mutableStateOf(arrayListOf<ImagesObject>())
    /**
     * Only these parts are sent on upload, and both image lists are reset to new empty lists after
     * a successful upload.
     */
    val selectedImages = mutableStateOf( arrayListOf<okhttp3.MultipartBody.Part>())

    /**
     * Each label below is a localized prefix plus a formatted date; getRequestsDetails fills the
     * ones that apply to the request type.
     */
    val fromDateText = mutableStateOf("")
    val toDateText = mutableStateOf("")
    val dateText = mutableStateOf("")
    val creationDateText = mutableStateOf("")
    val commentPosted  = SingleLiveEvent<Boolean>().apply { this.value = false }
    val commentText = mutableStateOf("")
    val commentError = MutableLiveData(false)
    val shouldScroll = mutableStateOf(true)
    /**
     * addComment clears the input and scrolls only when this already holds a success, then resets
     * it to null.
     */
    val pendingCommentResult = mutableStateOf<Resource<CommonStatus>?>(null)
    /**
     * Receives every emission of the add-comment flow, including loading and error states.
     */
    val commentResult =
        MutableLiveData<Resource<CommonStatus>?>(null)

    val comments = mutableStateOf(arrayListOf<CommentsItem>())
    val pageNumber = SingleLiveEvent<String>().apply { this.value = "0" }
    /**
     * Stored as a string because it is passed directly as the request index when more comments are
     * loaded.
     */
    val commentIndex = SingleLiveEvent<String>().apply { this.value = "0" }
    val selectedComment = mutableStateOf(CommentsItem())
    val rating = mutableStateOf(0)
    val ratingText = mutableStateOf("")
    val requestDetails = mutableStateOf(OpenAndCloseServices())
    val selectedPost = mutableStateOf(OpenAndCloseServicePostsItem())
    /**
     * Defaults to "-1" when the saved state has no "item_id"; the details request sends it through
     * toString.
     */
    val itemId = savedStateHandle.getLiveData<String>("item_id", "-1")

    // 0 when the screen was opened from a notification, -1 otherwise
    val notificationIndex = if (savedStateHandle.get<Boolean>("is_form_notification") == true) 0 else -1
    /**
     * Becomes true only after a rating is submitted successfully.
     */
    val requestUpdated = SingleLiveEvent<Boolean>().apply { this.value = false }
    /**
     * -1 means no target position; it is set to the last comment position after a comment is added
     * or images are uploaded.
     */
    val lastCommentIndex = mutableStateOf(-1)


    /**
     * The selected post id is passed twice, and both it and the request are asserted non-null, so
     * a missing value throws before the flow is collected. The function returns once collection is
     * launched, not when the post completes.
     */
    suspend fun addComment(request: PostActionRequestModel?) {
        socialRepository.addCommentDetails(
            selectedPost.value.id!!,
            selectedPost.value.id!!,
            request!!
        )
            .onEach {
                commentResult.value = it
            if (it.status == Status.SUCCESS) {
                // The comment is appended and the list is then replaced with a copy, so the state
                // holder sees a new list reference; the new item carries the
                // request's date and text with a fixed "member" user type.
                comments.value.add(
                    CommentsItem(
                        id = request.id,
                        comment = request.comment,
                        memberType = "member",
                        commentTime = resourceProvider.getString(R.string.post_details_comment_time)
                    )

                )
                comments.value = ArrayList(comments.value)
                // Example: with three comments, the append makes four, so lastCommentIndex becomes
                // 3.
                if (pendingCommentResult.value?.status == Status.SUCCESS) {
                    commentText.value = ""
                    lastCommentIndex.value = comments.value.size.minus(1)
                    shouldScroll.value  = true
                    pendingCommentResult.value = null
                }
            }

        }.launchIn(viewModelScope)}

    /**
     * Sends the selected post id with type "request_permission"; a success emission raises
     * requestCancelled for the UI.
     */
    suspend fun cancelRequest() {
        val m = PostActionRequestModel(
            type = "request_permission",
            requestID = selectedPost.value.id
        )

        repository.cancelOrder(
            m
        )
            .onEach {
                // Every emission, including loading and errors, is mirrored into the shared
                // status.
                status.value = it.status

            if (it.status == Status.SUCCESS) {
                requestCancelled.value = true

            }

        }.launchIn(viewModelScope)}



    /**
     * The request carries flag "false", the saved item id and an index of "0" or "-1" taken from
     * notificationIndex. LOADING is set before the flow starts, so the UI shows progress at once.
     */
    suspend fun getRequestsDetails() {
        val model = PostActionRequestModel()
        model.flag = "false"
        model.id = itemId.value.toString()
        model.type = "request_permission"
        model.index = notificationIndex.toString()
        status.value = Status.LOADING
        socialRepository.postDetails(
            model
        )
            .onEach {
                 status.value = it.status

                if (it.status == Status.SUCCESS) {
                    // The raw post is mapped through dataHelper. The seven-day flag is computed
                    // from statusLastUpdated, treating null as an empty string, and the Arabic
                    // category name falls back to the English one.
                    it.data?.let { posts ->
                        val maxCapacity: Boolean = posts.maxCapacity.toBoolean()
                        val data = posts.post?.let {
                            dataHelper.mapPostDetails(
                                postId = it.postId,
                                vendorName =  it.vendorName,
                                email =  it.email,
                                comments =   it.comments,
                                status =  it.status,
                                postUID =  it.postRandomID,
                            size =  it.unit,
                                vendorImages =  it.vendor_images,
                               statusLastUpdated = it.statusLastUpdated,
                               isWithinSevenDaysFromStartDate =
                                StringUtils.isWithinSevenDays(it.statusLastUpdated.orEmpty()),
                             statusApi =    it.status,
                             rate =    it.rate,
                             author =    it.author,
                          postType =    it.postType,
                            createdAt = it.requestDate,
                            commentsCount =    it.commentsCount,
                                images = it.images,
                            categoryName =  it.category_name.orEmpty(),
                                categoryNameAr = it.category_name_ar
                                    ?: it.category_name.orEmpty(),
                                plannedDate =  it.plannedDate,
                             requestDate =    it.requestDate,
                             requestTime =    it.requestTime,
                            postDetailType = it.postDetailType,
                             permissionStatus =    it.status,
                                  startDateTime =   it.startDate,
                                    endDateTime =   it.endDate,
                                  approvedStartDateTime =   it.approved_start_date,
                                approvedEndDateTime = it.approved_end_date,
                                timeRange = it.timeRange,
                                 desc =   it.description,
                                   title =  it.postTitle,
                                  titleAr =  it.postTitleAr
                            )
                        }



                        // Replaced with a new instance on each success; data is null when the
                        // response had no post.
                        requestDetails.value = OpenAndCloseServices(
                            maxCapacity = maxCapacity,

                            post = data
                        )

                        // Null comments show an empty list; a response without a post stops here
                        // without updating the rest of the screen.
                        comments.value = requestDetails.value.post?.comments ?: arrayListOf()

                        selectedPost.value = requestDetails.value.post ?: return@let

                        // Built for every type; the "request" branch below clears it again.
                        creationDateText.value = resourceProvider.getString(R.string.request_creation_date) +  dateAndTimeUtils.formatDateDefault(selectedPost.value.ts)


                        // Chooses the date labels by pType, and any other pType leaves the labels
                        // as they were. Clearing pType to "" is done in place on the held post
                        // object.
                        when {
                            // Start and end dates are used when both are non-empty. Otherwise the
                            // approved dates are used, and a blank approved start or end clears
                            // pType instead. Example: an empty start_date with both approved dates
                            // present gives from/to labels built from the approved dates.
                            selectedPost.value.pType == "security" ->

                               if (selectedPost.value.start_date?.isNotEmpty() == true && selectedPost.value.end_date?.isNotEmpty() == true){
                                   fromDateText.value =
                                       resourceProvider.getString(R.string.requests_date_from) +
                                       dateAndTimeUtils.formatDateDefault(selectedPost.value.start_date)
                                   toDateText.value =
                                       resourceProvider.getString(R.string.requests_date_to) +
                                       dateAndTimeUtils.formatDateDefault(selectedPost.value.end_date)
                               }

                                else if (selectedPost.value.approved_start_date.isNullOrBlank()) {
                                   selectedPost.value.pType = ""
                               } else if (selectedPost.value.approved_end_date.isNullOrBlank()) {
                                   selectedPost.value.pType = ""
                               } else {
                                   fromDateText.value =
                                       resourceProvider.getString(R.string.requests_date_from) +
                                           dateAndTimeUtils.formatDateDefault(selectedPost.value.approved_start_date)
                                   toDateText.value =
                                       resourceProvider.getString(R.string.requests_date_to) +
                                           dateAndTimeUtils.formatDateDefault(selectedPost.value.approved_end_date)
                               }


                            // Request-type posts show only the request date taken from ts, or
                            // clear pType when ts is null or empty.
                            selectedPost.value.pType == "request" -> {
                                creationDateText.value = ""
                            when {
                                selectedPost.value.ts.isNullOrEmpty() -> {
                                    selectedPost.value.pType = ""
                                }
                                else -> {
                                    dateText.value = resourceProvider.getString(
                                        R.string.request_date_txt
                                      ) +  dateAndTimeUtils.formatDateDefault(selectedPost.value.ts)


                                }
                            }
                        }

                            // Scheduled posts format plannedDate with the explicit pattern
                            // "dd-M-yyyy  hh:mm a" instead of the default format.
                            selectedPost.value.pType == "schedule" -> when {
                                selectedPost.value.plannedDate.isNullOrBlank() -> {
                                    selectedPost.value.pType = ""
                                }
                                else -> {
                                    dateText.value =
                                        resourceProvider.getString(R.string.requests_date_appointment) +
                                            dateAndTimeUtils.formatDateDefault(
                                                selectedPost.value.plannedDate,
                                            "dd-M-yyyy  hh:mm a")
                                }
                            }
                        }

                        // Rating is considered only for the approved (open tab) or closed states,
                        // and only when rate is null or 0. Example: status "Closed", rate null and
                        // within seven days gives a visible, enabled rating, and rate becomes -1.
                        // Because rate is changed in place, a later check on this same object no
                        // longer sees 0.
                        if ((getRequestsTab() == TabsViewState.TabOpenState) || (getRequestsTab() == TabsViewState.TabClosedState)) {
                            if ((selectedPost.value.rate ?: 0) == 0) {
                                if (selectedPost.value.isWithinSevenDaysFromStartDate == true) {
                                    isRateVisible.value = true
                                    isRateEnabled.value = true
                                } else {
                                    isRateVisible.value = false
                                    isRateEnabled.value = false
                                }
                                selectedPost.value.rate = -1
                            }
                        }
                    }
                }

        }.launchIn(viewModelScope)
    }




    /**
     * Non-success emissions are ignored. On success the returned comments are appended to a copy
     * of the list, so the state gets a new reference; a null comment list in the response throws
     * on the assertion.
     */
    suspend fun loadCommentsOfPost(request: PostActionRequestModel) {
        socialRepository.loadCommentPost(request)
            .onEach { response ->
                if (response.status == Status.SUCCESS) {
                    response.data?.let {
                        comments.value = ArrayList(comments.value).apply { addAll(it.comments!!) }
                    }
                }
        }.launchIn(viewModelScope)
    }



    /**
     * Sends the rating text and the star value as a string (4 becomes "4") with type
     * "req_permission" and the selected post id. On success rating is disabled and requestUpdated
     * is raised.
     */
    suspend fun rateRequest() {
        val model = PostActionRequestModel(
            comment = ratingText.value,
            type = "req_permission",
            rating = rating.value.toString(),
            requestID = selectedPost.value.id
        )

        repository.rateService(
             model
        )
            .onEach { response ->
                status.value = response.status
              if (response.status == Status.SUCCESS) {
                    isRateEnabled.value = false
                    requestUpdated.value = true
             }

        }.launchIn(viewModelScope)}



    /**
     * Lowercasing with an English locale keeps the comparison independent of the device locale, so
     * "APPROVED" maps to TabOpenState. "open", null and unknown statuses all map to TabEmptyState.
     */
    fun getRequestsTab() = when (selectedPost.value.status?.lowercase(Locale("en"))) {
        "open" -> TabsViewState.TabEmptyState
        "closed" -> TabsViewState.TabClosedState
        "approved" -> TabsViewState.TabOpenState
        "rejected" -> TabsViewState.TabContentState
        else -> TabsViewState.TabEmptyState
    }



    /**
     * Each event starts its own coroutine. The suspend functions it calls return soon after
     * launching their flows, so events can overlap.
     */
    fun onTriggerEvent(servicesEvents: RequestsPermissionsState) {
        viewModelScope.launch {
        when (servicesEvents) {
            RequestsPermissionsState.RetryState -> {
                getRequestsDetails()
            }

            RequestsPermissionsState.LoadingState -> {
                // The trimmed text is written back to the field before sending, so "  hi " is
                // posted and shown as "hi".
                commentText.value = commentText.value.trim()
                val request = PostActionRequestModel(
                    comment = commentText.value,
                    type = "request_permission",
                    commentsCount = "0"
                )
                addComment(request)
            }

            // Loads further comments with flag "new", the selected comment's id and commentIndex
            // as the index.
            RequestsPermissionsState.DismissedState -> {
                val model = PostActionRequestModel()
                model.flag = "new"
                model.id = selectedComment.value.id
                model.type = "request_permission"
                model.index = commentIndex.value
                loadCommentsOfPost(model)

            }

            RequestsPermissionsState.EmptyState -> {
                cancelRequest()
            }

            RequestsPermissionsState.CancelledState -> {

                // The fields are sent as text/plain request bodies. The images field ends up
                // holding the selectedImages list itself, and a null post id gives a null id body.
                postRequest.discussionType = "request_permission".toRequestBody("text/plain".toMediaType())
                postRequest.images = ArrayList()
                postRequest.images = selectedImages.value
                postRequest.id = selectedPost.value.id?.toRequestBody("text/plain".toMediaType())
                status.value = Status.LOADING
                viewModelScope.launch {
                    // Only a successful upload reloads the details and clears both image lists;
                    // other emissions update the status.
                    repository.uploadImage(postRequest).onEach {
                        if (it.status != Status.SUCCESS) {
                            status.value = it.status
                            return@onEach
                        }

                        // getRequestsDetails returns after launching its reload, so the index
                        // below is computed from the comment list as it was before the reload;
                        // five comments give 4.
                        getRequestsDetails()
                       lastCommentIndex.value = comments.value.size.minus(1)
                        uploadedImages.value = arrayListOf()
                        selectedImages.value = arrayListOf()

                    }.launchIn(viewModelScope)
                }

            }

            // Submits the rating held in rating and ratingText.
            RequestsPermissionsState.ConfirmedState -> {
                rateRequest()
            }

            else -> {}
            }
        }
    }
}
