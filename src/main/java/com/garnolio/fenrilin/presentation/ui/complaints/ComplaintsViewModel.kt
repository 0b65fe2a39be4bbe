/*
 * Holds the state for the complaints screens: listing complaints, showing one complaint with its
 * comments and rating, and filing a new complaint. The UI reads this state through Compose state,
 * StateFlows and one-shot events. The UI calls onTriggerEvent with a ComplaintCategory action,
 * which launches a coroutine and dispatches to a private suspend method. That method collects a
 * repository Flow in viewModelScope and writes each emission's status and data into the shared
 * fields, so the latest emission of any request decides what status shows. init builds the unit
 * picker once from userUtils. submitNewComplaint must build orderDetailsRequest before
 * AddNewComplaint can send it.
 */
package com.garnolio.fenrilin.presentation.ui.complaints

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategoriesItems
import com.garnolio.fenrilin.domain.complaints.complaint_details.ComplaintDetails
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.utils.ComplaintsTypes
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils as DateUtils
import app.util.SingleLiveEvent
import social.SocialRepository
import network.Resource
import complaintsdomain.ComplaintRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hilt supplies every dependency. savedStateHandle and userUtils are only read while the view
 * model is being constructed.
 */
@HiltViewModel
class ComplaintsViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: ComplaintRepository,
    private val socialRepository: SocialRepository,
    dateAndTimeUtils: DateUtils,
    val financialBlockSettings: FinancialBlockSettings,
    savedStateHandle: SavedStateHandle,
    userUtils: UserUtils,
    val analytics: AnalyticsLogger
) : ViewModel() {
    /**
     * Read once from preferenceHelper at construction, so a later change to the stored language
     * reaches this state only if something writes it here.
     */
    val language: MutableState<com.garnolio.fenrilin.utils.Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * Assigned only by submitNewComplaint. Triggering AddNewComplaint before a submit has passed
     * validation throws UninitializedPropertyAccessException.
     */
    lateinit var orderDetailsRequest: OrderDetailsRequestModel

    /**
     * Shared by most requests. Each request's emissions overwrite it, starting from DEFAULT.
     */
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val withinSevenDays: MutableState<Boolean> = mutableStateOf(false)
    val rateVisible: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitting: MutableState<Boolean> = mutableStateOf(false)
    val unitsLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set by checkDuplicatedIssue from duplicateRequestFlag, and reset to false on ERROR or
     * FAILED. submitNewComplaint reads it to choose between the dialog and sending. As a plain var
     * it notifies no observer.
     */
    var isDuplicateIssue: Boolean = false
    val showDuplicateDialog: MutableState<Boolean> = mutableStateOf(false)

    //NewComplaint
    val locationText: MutableState<String> = mutableStateOf("")
    val validationEvents = SingleLiveEvent<Pair<String, Boolean>>()
    val isSubmitEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val complaintsPage: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }
    val categories: MutableState<ArrayList<ComplaintsCategoriesItems>> = mutableStateOf(ArrayList())

    val selectedCategory: MutableState<ComplaintsCategoriesItems> =
        mutableStateOf(ComplaintsCategoriesItems())
    /**
     * Sent as the page argument of getAllComplaints. Status from that request is copied into
     * status only while this is "0".
     */
    val categoriesPage: SingleLiveEvent<String> = SingleLiveEvent<String>().apply { value = "0" }

    //AllComplaints
    val complaintsList: MutableState<ArrayList<ComplaintsItem>> = mutableStateOf(ArrayList())
    /**
     * Replaced by each SUCCESS payload of getComplaintsType, while that payload's posts accumulate
     * in complaintsList.
     */
    val allComplaints: MutableState<AllComplaints> = mutableStateOf(AllComplaints()) // Network Result

    /**
     * Parallel to properties: unitNames[i] labels properties[i], and selectedUnitIndex indexes
     * both. With more than one unit, index 0 of each holds the select-unit prompt and an empty
     * PropertyItem.
     */
    val unitNames = ArrayList<String>()
    private val properties = ArrayList<PropertyItem>()
    val selectedUnitName: MutableState<String> = mutableStateOf("")
    /**
     * listingUnits reads properties at this index, so a value outside properties' range throws
     * there.
     */
    val selectedUnitIndex: MutableIntState = mutableIntStateOf(0)
    val unitDetails: MutableState<Unit> = mutableStateOf(Unit()) // Network Result
    /**
     * Written by validateUnit. The first value is the error flag and the second is the message to
     * show.
     */
    val unitError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val complaintItem: MutableState<ComplaintsItem> = mutableStateOf(ComplaintsItem())

    //ComplainDetails
    val ratingIndex: MutableIntState = mutableIntStateOf(-1)
    val complaintDetails: MutableState<ComplaintDetails> = mutableStateOf(ComplaintDetails()) // Network Result
    val selectedComplaint: MutableState<ComplaintsItem> = mutableStateOf(ComplaintsItem())
    val commentAdded = SingleLiveEvent<Boolean>().apply { value = false }
    val commentText: MutableState<String> = mutableStateOf("")
    val commentEnabled: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Holds the latest emission of the add-comment flow and is set back to null once a success has
     * been handled.
     */
    val commentStatus: MutableState<Resource<*>?> = mutableStateOf(null) // Network Result
    val commentsList: MutableState<ArrayList<CommentsItem>> = mutableStateOf(ArrayList()) // Network Result
    val commentsPage: SingleLiveEvent<String?> = SingleLiveEvent<String?>().apply { value = "0" }
    val unitsPage: SingleLiveEvent<String?> = SingleLiveEvent<String?>().apply { value = "0" }
    val ratingValue: MutableIntState = mutableIntStateOf(0)
    val extraDetails: MutableState<String> = mutableStateOf("")
    val rateSuccess = SingleLiveEvent<Boolean>().apply { value = false }
    val deleteSuccess = SingleLiveEvent<Boolean>().apply { value = false }
    val commentIndex: MutableIntState = mutableIntStateOf(-1)
    // The details screen's dialogs and its empty-comment error.
    val isDelete = mutableStateOf(false)
    val isRate = mutableStateOf(false)
    val commentError = androidx.lifecycle.MutableLiveData(false)

    /**
     * The new complaint's description. validateExtraDetails checks it and submitNewComplaint sends
     * it as description.
     */
    val extraDetailsInput: MutableState<String> = mutableStateOf("")
    val extraDetailsFlag = mutableStateOf(false)
    val extraDetailsError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))

    /**
     * Read once at construction, and null when no category was passed. submitNewComplaint takes
     * title, titleAr and id from it.
     */
    val selectedComplaintType: ComplaintsCategoriesItems? =
        savedStateHandle["complaint_item"]

    /**
     * Starts from the complaint_item_unit entry or an empty Unit(). Its unitNo and id become
     * unit_name and unit_id when submitting. It is separate from unitDetails, which listingUnits
     * fills.
     */
    val unitDetailsState: MutableState<Unit> =
        mutableStateOf(savedStateHandle.get<Unit?>("complaint_item_unit") ?: Unit())
    /**
     * A LiveData view of the same complaint_item key, so later writes to that key reach observers,
     * which selectedComplaintType never sees.
     */
    val complaintItemFlow = savedStateHandle.getLiveData<ComplaintsCategoriesItems>("complaint_item")

    /**
     * Replaced by updateLocation, which also stores the coordinates in preferences, where
     * submitNewComplaint reads them.
     */
    val location: MutableStateFlow<Location> = MutableStateFlow(Location(""))
    val locationEvents = SingleLiveEvent<Boolean>()
    val isLocationPermitted = mutableStateOf(false)
    val isFormValid = mutableStateOf(false)

    val unitNameError: MutableState<ArrayList<String>> = mutableStateOf(ArrayList())
    val validationErrors: MutableState<ArrayList<String>> = mutableStateOf(ArrayList())
    /**
     * Passed unchanged as images in the submit request.
     */
    val imageParts: MutableState<ArrayList<MultipartBody.Part>> = mutableStateOf(ArrayList())
    // The picked photos as shown on the form, one bitmap per part in imageParts.
    val selectedImages: MutableState<ArrayList<android.graphics.Bitmap>> = mutableStateOf(ArrayList())
    val imagesUpdated = mutableStateOf(false)
    val isRatingSubmitted = mutableStateOf(false)
    /**
     * Receives every emission of the add-complaint flow, including LOADING.
     */
    val submitResult = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    /**
     * One entry per validator run since the last clear, where true means that check failed. Only
     * validateExtraDetails adds entries in this class.
     */
    private val validationFlags = ArrayList<Boolean>()

    /**
     * Builds the picker. For example, with units A and B, properties becomes [PropertyItem(""), A,
     * B], unitNames becomes [prompt, A, B], and the prompt is selected. With a single unit A there
     * is no placeholder and A is selected.
     */
    init {
        // Runs before getProperties and getUnitNames are read below.
        userUtils.userPropertiesData()

        unitNames.clear()
        properties.addAll(userUtils.getProperties())
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            // The placeholder depends on getUnitNames' size, so both lists stay aligned only if
            // userUtils returns properties and names in the same order.
            properties.add(0, PropertyItem(""))
        }
        unitNames.addAll(userUtils.getUnitNames())
        // With zero units from userUtils, unitNames is empty at this point and the name stays blank.
        selectedUnitName.value = unitNames.getOrElse(0) { "" }
    }

    /**
     * Posts the comment with the selected complaint's id passed as both ids. It throws
     * NullPointerException if that id or postRequest is null. launchIn starts collection and
     * returns at once.
     */
    private suspend fun addComment(postRequest: PostActionRequestModel?) {
        socialRepository.addCommentDetails(
            selectedComplaint.value.id!!,
            selectedComplaint.value.id!!, postRequest!!
        ).onEach {
            commentStatus.value = it
            when (commentStatus.value?.status) {
                Status.SUCCESS -> {
                    // Appends a local item built from the request, not from the response, with a
                    // fixed member type and time text. The list is changed in place, so the
                    // assignments below are what notify Compose.
                    commentsList.value.add(
                        CommentsItem(
                            postRequest.id,
                            comment = postRequest.comment,
                            memberType = "member",
                            commentTime = resourceProvider.getString(R.string.post_details_comment_time)
                        )
                    )
                    when (commentStatus.value?.status) {
                        Status.SUCCESS -> {
                            commentText.value = ""
                            // Points at the newly added comment; for example, 3 comments become 4
                            // and the index becomes 3.
                            commentIndex.value = commentsList.value.size - 1
                            commentEnabled.value = true
                            commentStatus.value = null
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the request that submitNewComplaint stored, copying each emission into status and
     * submitResult.
     */
    private suspend fun addNewComplaint() {
        repository.addNewComplaint(orderDetailsRequest).onEach {
            status.value = it.status
            submitResult.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * forPin is the value that came with the CheckDuplicatedIssue action. LOADING and any other
     * status leave the flag unchanged.
     */
    private suspend fun checkDuplicatedIssue(forPin: String) {
        repository.checkDuplicateIssue(forPin).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    isDuplicateIssue = it.data?.duplicateRequestFlag ?: false
                }

                Status.ERROR, Status.FAILED -> {
                    isDuplicateIssue = false
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Deletes the selected complaint as an ISSUE post. deleteSuccess fires only on SUCCESS, and
     * every other outcome shows only through status.
     */
    private suspend fun deleteComplaint() {
        val complaintRequestModel = PostActionRequestModel(
            type = PostType.ISSUE.type,
            id = selectedComplaint.value.id
        )

        repository.deleteComplaint(complaintRequestModel).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    deleteSuccess.value = true
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Requests details for complaintItem, the tapped list entry, and not for selectedComplaint,
     * which the result then replaces. status is set to LOADING before the flow starts so progress
     * shows at once.
     */
    private suspend fun getComplaintDetails() {
        val postRequestModel = PostActionRequestModel()
        postRequestModel.flag = "false"
        postRequestModel.id = complaintItem.value.id
        postRequestModel.type = PostType.ISSUE.type
        postRequestModel.index = ratingIndex.value.toString()
        status.value = Status.LOADING
        repository.getDetailsComplaints(postRequestModel).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        complaintDetails.value = data
                        // A SUCCESS payload without a post stops here; null comments show an
                        // empty list.
                        selectedComplaint.value = complaintDetails.value.post ?: return@let
                        commentsList.value = selectedComplaint.value.comments ?: arrayListOf()
                        // For example, a closed complaint with rate 0 and the seven-day flag true
                        // sets rateVisible and withinSevenDays to true and rate to -1. With the
                        // flag null, both become false.
                        if (currentComplaintType() == ComplaintsTypes.CLOSED) {
                            if (selectedComplaint.value.rate == null || selectedComplaint.value.rate == 0) {
                                val showRate = selectedComplaint.value
                                    .isWithinSevenDaysFromStartDate == true
                                rateVisible.value = showRate
                                withinSevenDays.value = showRate
                                selectedComplaint.value.rate = -1
                            }
                        }
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * pagination is a fresh local event that always holds "0", so the third argument is always
     * "0", while the second follows categoriesPage.
     */
    private suspend fun getComplaintsType(types: ComplaintsTypes) {
        val pagination = SingleLiveEvent<String>().apply { value = "0" }
        repository.getAllComplaints(
            types.type,
            categoriesPage.value.toString(),
            pagination.value.toString()
        ).onEach {
            if (categoriesPage.value.equals("0")) {
                status.value = it.status
            }
            when (it.status) {
                Status.SUCCESS -> {
                    // Results are appended, not replaced, so repeated SUCCESS emissions or a
                    // reload without resetComplaints() duplicate items. The cast throws if posts
                    // is not an ArrayList; a null posts adds nothing.
                    it.data?.let {
                        allComplaints.value = it
                        it.posts?.let { posts -> complaintsList.value.addAll(posts as ArrayList<ComplaintsItem>) }
                    }
                }

                else -> {

                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Replaces categories on SUCCESS. A payload without complaints keeps the existing list.
     */
    private suspend fun listingComplaintsCategories() {
        repository.getComplaintsCategories().onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.complaints?.let { category ->
                        categories.value = category
                        // The unit lookup is chained after categories load, and only when no unit
                        // has been fetched yet. The toString() check compares against the literal
                        // "null", which is what a null unitId stringifies to, so the placeholder
                        // row, or no unit at all, never triggers ListingUnits.
                        if (unitDetails.value.unitNo == null &&
                            properties.getOrNull(selectedUnitIndex.value)?.unitId.toString() != "null"
                        ) onTriggerEvent(ComplaintCategory.ListingUnits, null)
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * unitsLoading stays true through LOADING and clears on any other status, including failures.
     * unitDetails changes only when a SUCCESS carries a unit.
     */
    private suspend fun listingUnits() {
        unitsLoading.value = true
        repository.getUnits(properties[selectedUnitIndex.value].unitId.toString()).onEach {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.unit?.let { unit ->
                        unitDetails.value = unit
                    }
                }

                else -> {}
            }
            if (it.status != Status.LOADING) unitsLoading.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * Sends ratingValue as text with extraDetails as the comment. On SUCCESS it turns
     * withinSevenDays off and fires rateSuccess.
     */
    private suspend fun rateRequest() {
        val complaintRequestModel = PostActionRequestModel(
            comment = extraDetails.value,
            type = PostType.ISSUE.type,
            id = selectedComplaint.value.id,
            rate = ratingValue.value.toString()
        )

        repository.rateService(complaintRequestModel).onEach {
            status.value = it.status
            when (status.value) {
                Status.SUCCESS -> {
                    withinSevenDays.value = false
                    rateSuccess.value = true
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Lowercasing with an English locale keeps the match independent of the device locale. For
     * example, "In Progress" gives IN_PROGRESS, "Closed" gives CLOSED, and null or "Pending" gives
     * OPEN.
     */
    fun currentComplaintType(): ComplaintsTypes {
        return when (selectedComplaint.value.status?.lowercase(Locale("en"))) {
            "open" -> ComplaintsTypes.OPEN
            "in progress" -> ComplaintsTypes.IN_PROGRESS
            "closed" -> ComplaintsTypes.CLOSED
            else -> ComplaintsTypes.OPEN
        }
    }

    /**
     * Each call launches its own coroutine and returns at once, so triggers can overlap.
     * GetComplaints and ListingCategories skip the request when data is already present. value is
     * read only by CheckDuplicatedIssue.
     */
    fun onTriggerEvent(actionType: ComplaintCategory, value: String?) {
        viewModelScope.launch {
            when (actionType) {
                // The request carries no id; addComment supplies the selected complaint's id
                // separately.
                ComplaintCategory.AddComment -> addComment(
                    PostActionRequestModel(
                        comment = commentText.value,
                        commentsCount = "0",
                        type = PostType.ISSUE.type,
                    )
                )

                ComplaintCategory.AddNewComplaint -> addNewComplaint()
                ComplaintCategory.GetComplaints -> {
                    if (complaintsList.value.isNullOrEmpty()) getComplaintsType(ComplaintsTypes.ALL)
                }

                ComplaintCategory.CheckDuplicatedIssue -> {
                    value?.let { checkDuplicatedIssue(it) }
                }

                ComplaintCategory.DeleteComplaint -> deleteComplaint()
                ComplaintCategory.GetComplaintDetails -> getComplaintDetails()
                ComplaintCategory.ListingUnits -> listingUnits()
                ComplaintCategory.ListingCategories -> {
                    if (categories.value.isEmpty()) listingComplaintsCategories()
                }

                ComplaintCategory.RateRequest -> rateRequest()
                else -> {}
            }
        }
    }

    /**
     * Clears the flags from earlier runs and revalidates the description. The stored latitude read
     * here only decides location_flag: "true" when it is non-null, otherwise "false".
     */
    fun submitNewComplaint() {
        validationFlags.clear()
        validateExtraDetails()
        val locLat = preferenceHelper.getComplainTempLocationLat()

        val hasError = validationFlags.any { it }
        // Proceeds only when no check failed. For example, "ab" adds true and stops the submit,
        // while "fixed leak" adds false and continues.
        if (validationFlags.isEmpty() || !hasError) {
            // images are the "image" form parts the screen added for each picked photo.
            val images = imageParts.value
            val complaintTypeItem = selectedComplaintType
            val subject: RequestBody? =
                complaintTypeItem?.title?.toRequestBody("text/plain".toMediaType())
            val type: RequestBody? =
                complaintTypeItem?.titleAr?.toRequestBody("text/plain".toMediaType())
            val id: RequestBody? =
                complaintTypeItem?.title?.toRequestBody("text/plain".toMediaType())
            val category: RequestBody? =
                complaintTypeItem?.id?.toRequestBody("text/plain".toMediaType())
            val unitNumber: RequestBody? = unitDetailsState.value.unitNo?.toRequestBody("text/plain".toMediaType())
            val unit: RequestBody? = unitDetailsState.value.id?.toRequestBody("text/plain".toMediaType())
            val latitude: RequestBody? = preferenceHelper.getComplainTempLocationLat().toString().toRequestBody("text/plain".toMediaType())
            val longitude: RequestBody? = preferenceHelper.getComplainTempLocationLong().toString().toRequestBody("text/plain".toMediaType())
            val inBehalf: RequestBody? = "private".toRequestBody("text/plain".toMediaType())
            val description: RequestBody? = extraDetailsInput.value.toRequestBody("text/plain".toMediaType())
            val offDeliveryTime: RequestBody? = "unspecified".toRequestBody("text/plain".toMediaType())
            val isCurrent: RequestBody? = (locLat != null).toString().toRequestBody("text/plain".toMediaType())

            // Stored in the field rather than passed along, because both the direct send and a
            // later trigger after the duplicate dialog read it from there.
            orderDetailsRequest = OrderDetailsRequestModel(
                images = images,
                title = subject,
                title_ar = type,
                description = description,
                type = inBehalf,
                category = id,
                categoryId = category,
                unit_name = unitNumber,
                unit_id = unit,
                latitude = latitude,
                longitude = longitude,
                location = offDeliveryTime,
                location_flag = isCurrent,
            )
            // When a duplicate is flagged, only the dialog opens. Sending then takes a separate
            // AddNewComplaint trigger, which reuses the stored request.
            if (isDuplicateIssue) showDuplicateDialog.value = true
            else onTriggerEvent(ComplaintCategory.AddNewComplaint, null)

            // Logged on every submit that passes validation, on both paths and before any server
            // response.
            analytics.logEvent("New Issue " + complaintTypeItem?.title, "Issues")
        }
    }

    /**
     * Clearing the list lets the GetComplaints guard run the reload. Resetting categoriesPage to
     * "0" lets status follow that reload again.
     */
    fun resetComplaints() {
        complaintsList.value.clear()
        categoriesPage.value = "0"
        complaintsPage.value = "0"
        onTriggerEvent(ComplaintCategory.GetComplaints, null)
    }

    /**
     * Coordinates are stored as strings, and submitNewComplaint reads them back as the latitude
     * and longitude parts.
     */
    fun updateLocation(location: Location) {
        preferenceHelper.saveComplainTempLocationLat(location.latitude.toString())
        preferenceHelper.saveComplainTempLocationLong(location.longitude.toString())
        this.location.value = location
    }

    /**
     * An empty value gets the required message. Otherwise fewer than 5 characters after trimming
     * gets the minimum message: "  abc  " trims to 3, and "   " trims to 0. The outcome is always
     * appended to validationFlags.
     */
    fun validateExtraDetails() {
        val value = extraDetailsInput.value
        extraDetailsError.value = when {
            value.isEmpty() -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_extra_details_required)
            )

            value.trim().length < 5 -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_extra_details_min)
            )

            else -> Pair(false, "")
        }
        validationFlags.add(extraDetailsError.value.first)
    }

    /**
     * Fails while the picker still shows the select-unit prompt, which is index 0 when init added
     * the placeholder. It adds nothing to validationFlags, so submitNewComplaint is not stopped by
     * it.
     */
    fun validateUnit() {
        unitError.value = if (selectedUnitName.value == resourceProvider.getString(R.string.services_select_unit)) Pair(
            true,
            resourceProvider.getString(R.string.services_select_unit)
        )
        else Pair(
            false,
            ""
        )
    }
}
