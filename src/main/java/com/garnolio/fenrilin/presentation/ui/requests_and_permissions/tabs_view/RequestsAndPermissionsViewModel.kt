/*
 * Backs a tabbed screen of requests and permissions. On creation it logs an analytics event and
 * builds the unit choices. Every tab action then goes through onTriggerEvent, which starts a
 * repository flow in viewModelScope and writes each emission into Compose state that the UI reads.
 * The open and closed tabs page their data with string page numbers and flags, where "0" marks a
 * first load that clears the list and drives the shared status. refreshTab resets a tab before
 * reloading it, and updateRequestItems fills display text into fetched posts before they are
 * appended.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.utils.RequestsTypes
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import requestsdomain.PostRepository
import app.util.DateAndTimeUtils as DateUtils
import app.util.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import social.SocialRepository
import androidx.lifecycle.ViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * userUtils is a plain constructor parameter, not a property, so it can only be read during
 * construction in init.
 */
@HiltViewModel
class RequestsAndPermissionsViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    userUtils: UserUtils,
    private val repository: PostRepository,
    private val socialRepository: SocialRepository,
    private val dateAndTimeUtils: DateUtils,
    val financialBlockSettings: FinancialBlockSettings?,
    val analytics: AnalyticsLogger
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val isRefreshing = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val unitSelectionFlow = SingleLiveEvent<Pair<Boolean, String>>()
    val dialogFlow = SingleLiveEvent<Pair<String, Boolean>>()
    val searchText = mutableStateOf("")
    val eventFlow = MutableStateFlow(false)
    /**
     * The pair holds the active tab and a flag. It starts as LISTING with true, and each
     * onTriggerEvent branch sets its own tab with false.
     */
    val tabSelection = mutableStateOf(Pair(RequestsTypes.LISTING, true))

    val requestsAndPermissions = mutableStateOf(arrayListOf<ServicesItem>())
    val selectedUnitName = mutableStateOf("")
    val selectedUnitIndex = mutableIntStateOf(0)
    val showUnitDialog = mutableStateOf(false)
    /**
     * unitNames and properties are plain lists, not Compose state, so changing them does not
     * recompose. They stay index-aligned, so selectedUnitIndex picks the property that matches the
     * chosen name.
     */
    val unitNames = arrayListOf<String>()
    val properties = arrayListOf<PropertyItem>()
    val validationError = mutableStateOf(Pair(false, ""))
    val unit = mutableStateOf(Unit())
    val openServicePost = mutableStateOf(OpenAndCloseServicePostsItem())
    val servicesItem = mutableStateOf(ServicesItem())
    val servicesResponse = mutableStateOf(arrayListOf<ServicesItem>())
    val whichField = mutableStateOf("")
    val openRequestsList = mutableStateOf(arrayListOf<OpenAndCloseServicePostsItem>())
    val openServicesState = mutableStateOf(OpenAndCloseServices())
    val closedRequestsList = mutableStateOf(arrayListOf<OpenAndCloseServicePostsItem>())
    val closedServicesState = mutableStateOf(OpenAndCloseServices())
    /**
     * Every paging value starts at "0", which getServicesType treats as the first page. The page
     * number and flag are sent to openAndCloseRequests as strings.
     */
    val openPageNumber = SingleLiveEvent<String>().apply { value = "0" }
    val openPageFlag = SingleLiveEvent<String>().apply { value = "0" }
    val closedPageNumber = SingleLiveEvent<String>().apply { value = "0" }
    val closedPageFlag = SingleLiveEvent<String>().apply { value = "0" }


    init {
        analytics.logEvent(
            "View Permissions Categories",
            "Permission"
        )
        userUtils.userPropertiesData()
        unitNames.clear()
        // The !! throws during construction if getProperties returns null.
        properties.addAll(userUtils.getProperties()!!)
        // With several units, a prompt name and an empty PropertyItem go in at index 0, and no
        // load starts until a choice is made. For example, names [A, B] give [prompt, A, B]
        // against [empty, pA, pB]. With one unit or none, units load at once for index 0.
        if (userUtils.getUnitNames().size > 1) {
            unitNames.add(0, resourceProvider.getString(R.string.services_select_unit))
            properties.add(0, PropertyItem(""))
            unitNames.addAll(userUtils.getUnitNames())
        }else{
            unitNames.addAll(userUtils.getUnitNames())
            onTriggerEvent(TabsViewState.TabLoadingState)
        }
        // With no unit names, the selection falls back to an empty string.
        selectedUnitName.value = unitNames.firstOrNull() ?: ""
    }

    /**
     * status follows every emission, but the list is replaced only on SUCCESS with non-null data,
     * so after an error the earlier list stays shown.
     */
    private suspend fun listingRequests() {
        val response = repository.getRequests()
        response.onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                it.data?.requestsAndPermission?.let {
                    requestsAndPermissions.value = it
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun listingUnits() {
        // With no units there is no property, so nothing is requested.
        val property = properties.getOrNull(selectedUnitIndex.value) ?: return
        isLoading.value = true
        val response = repository.getUnits(property.unitId.toString())
        response.onEach {
            if (it.status == Status.SUCCESS) {
                it.data?.unit?.let { it1 -> unit.value = it1 }
            }
            // isLoading is cleared on any final status, success or error, so the spinner never
            // outlives the request.
            if (it.status != Status.LOADING) {
                isLoading.value = false
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Loads one page of open or closed posts. The function returns as soon as collection is
     * launched in viewModelScope, so callers go on before any data arrives.
     */
    private suspend fun getServicesType(type: RequestsTypes) {
        // These local holders copy the tab's paging values at call time, and the collector below
        // compares against that copy rather than the live field.
        val pageNumber = SingleLiveEvent<String>()
        val pageFlag = SingleLiveEvent<String>()

        if (type == RequestsTypes.OPEN) {
            pageNumber.value = openPageNumber.value
            pageFlag.value = openPageFlag.value
        } else {
            pageNumber.value = closedPageNumber.value
            pageFlag.value = closedPageFlag.value
        }
        // Only a first-page load shows LOADING and empties the tab's list. Later pages keep what
        // is already loaded.
        if (pageNumber.value.equals("0")) {
            status.value = Status.LOADING
            if (type == RequestsTypes.OPEN) {
                openRequestsList.value.clear()
            } else {
                closedRequestsList.value.clear()
            }
        }

        val response = repository.openAndCloseRequests(type.value, pageNumber.value.toString(), pageFlag.value.toString())
        response.onEach {
            // Later pages leave the shared status alone, so loading more does not switch the whole
            // screen into a loading or error state.
            if (pageNumber.value.equals("0")) {
                status.value = it.status
            }
            // The answer ends the tab's scroll request, so its list may ask for the next page
            if (it.status != Status.LOADING) (if (type == RequestsTypes.OPEN) openPageNumber else closedPageNumber).value = "0"
            if (it.status == Status.SUCCESS) {
                // This matches type.value against "open" ignoring case, separately from the enum
                // check used above.
                val isOpen = type.value.equals("open", true)
                var dataList: ArrayList<OpenAndCloseServicePostsItem?>?
                var requestType: MutableState<ArrayList<OpenAndCloseServicePostsItem>>

                if (isOpen) {
                    // Null data leaves the previous state in place. updateRequestItems then
                    // changes the posts inside whichever state object is current, before they are
                    // appended.
                    it.data.let {
                        if (it != null) {
                            openServicesState.value = it
                        }
                        updateRequestItems(this, openServicesState.value.posts)

                    }
                    requestType = openRequestsList
                    dataList = openServicesState.value.posts
                } else {
                    it.data.let {
                        if (it != null) {
                            closedServicesState.value = it
                        }
                        updateRequestItems(this, closedServicesState.value.posts)

                    }
                    requestType = closedRequestsList
                    dataList = closedServicesState.value.posts
                }
                // Posts are appended rather than replacing the list, so pages build up until the
                // next first-page clear.
                dataList?.let { list -> requestType.value.addAll(list as ArrayList<OpenAndCloseServicePostsItem>) }
            }
        }.launchIn(
            viewModelScope
        )
    }

    /**
     * TabErrorState loads the listing, TabLoadingState loads units, TabEmptyState loads open
     * posts, and TabClosedState loads closed posts. Any other state does nothing. tabSelection is
     * set right after the request starts, not after its result.
     */
    fun onTriggerEvent(actionType: TabsViewState) {
        viewModelScope.launch {
            when (actionType) {
                TabsViewState.TabErrorState -> {
                    listingRequests()
                    tabSelection.value = Pair(RequestsTypes.LISTING, false)
                }
                TabsViewState.TabLoadingState -> {
                     listingUnits()
                }

                TabsViewState.TabEmptyState -> {
                    getServicesType(RequestsTypes.OPEN)
                    tabSelection.value = Pair(RequestsTypes.OPEN, false)
                }
                TabsViewState.TabClosedState ->{
                    getServicesType(RequestsTypes.CLOSED)
                    tabSelection.value = Pair(RequestsTypes.CLOSED, false)
                }

                else -> {}
            }
        }
    }


    /**
     * Any state other than TabEmptyState resets the closed tab. For example,
     * refreshTab(TabClosedState) empties closedRequestsList and sets its page values to "0", so
     * the reload runs as a first page with LOADING shown.
     */
    fun refreshTab(actionType: TabsViewState) {
        if (actionType == TabsViewState.TabEmptyState) {
            openRequestsList.value.clear()
            openPageNumber.value = "0"
            openPageFlag.value = "0"
        } else {
            closedRequestsList.value.clear()
            closedPageNumber.value = "0"
            closedPageFlag.value = "0"
        }
        onTriggerEvent(actionType)
    }

    /**
     * An error is raised only while the selection is still the prompt text from index 0. Any real
     * unit name clears the error.
     */
    fun validateUnitSelection() {
        validationError.value =
            if (selectedUnitName.value.equals(resourceProvider.getString(R.string.services_select_unit))) {
                Pair(true, resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
            } else {
                Pair(false, "")
            }
    }


    // Fills in the display dates and the localized status text of each request.
    private fun updateRequestItems(
        viewModel: RequestsAndPermissionsViewModel,
        requestList: ArrayList<OpenAndCloseServicePostsItem?>?
    ) {
        // Every call passes this view model as viewModel, so its resourceProvider and
        // dateAndTimeUtils build the labels.
        requestList?.forEach {
            var dateFrom = ""
            var dateTo = ""
            var requestStatus = ""
            // A security post uses approved dates only when both are non-blank. Otherwise it uses
            // start_date and end_date, and if either of those is missing its type is set to "".
            // For example, an approved start with a blank approved end falls back to the requested
            // dates.
            if (it?.type == "security") {
                if (it?.approved_start_date.isNullOrBlank() || it?.approved_end_date.isNullOrBlank()) {
                    if (it?.start_date.isNullOrEmpty() || it?.end_date.isNullOrEmpty()) {
                        it?.type = ""
                    } else {
                        dateFrom += viewModel.resourceProvider.getString(R.string.requests_date_from) + viewModel.dateAndTimeUtils.formatDateDefault(it?.start_date)
                        dateTo += viewModel.resourceProvider.getString(R.string.requests_date_to) + viewModel.dateAndTimeUtils.formatDateDefault(it?.end_date)
                        it?.dateFrom = dateFrom
                        it?.dateTo = dateTo
                    }
                } else {
                    dateFrom += viewModel.resourceProvider.getString(R.string.requests_date_from) + viewModel.dateAndTimeUtils.formatDateDefault(it?.approved_start_date)
                    dateTo += viewModel.resourceProvider.getString(R.string.requests_date_to) + viewModel.dateAndTimeUtils.formatDateDefault(it?.approved_end_date)
                    it?.dateFrom = dateFrom
                    it?.dateTo = dateTo
                }
            }else if (it?.type == "request"){
                // A request post without ts has its type cleared. Otherwise its appointmentDate
                // becomes the date label plus the formatted ts.
                if (it?.ts.isNullOrEmpty()) {
                    it?.type = ""
                }else{
                    requestStatus += viewModel.resourceProvider.getString(R.string.request_date_txt)+ viewModel.dateAndTimeUtils.formatDateDefault(it?.ts)
                    it?.appointmentDate=requestStatus
                }
            }else if(it?.type == "schedule"){
                // A schedule post formats plannedDate with an explicit pattern instead of the
                // default one used for the other types.
                if (it?.plannedDate.isNullOrBlank()) {
                    it?.type = ""
                }else{
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_date_appointment)+ viewModel.dateAndTimeUtils.formatDateDefault(it?.plannedDate,"dd-M-yyyy  hh:mm a")
                    it?.appointmentDate=requestStatus
                }
            }

            // Lowercasing with an English locale keeps the match independent of the device
            // language. A null status turns into the string "null", which matches no branch.
            val status=it?.status.toString().lowercase(Locale("en"))
            // requestStatus was reused for the appointment text above, so it is reset here. Any
            // status outside the five listed leaves requestStatus empty.
            requestStatus = ""
            when (status) {
                "open" -> {
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_status_open)
                }
                "in progress" -> {
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_status_in_progress)
                }
                "closed" -> {
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_status_close)
                }
                "rejected" -> {
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_status_rejected)
                }
                "approved" -> {
                    requestStatus += viewModel.resourceProvider.getString(R.string.requests_status_approved)
                }
            }
            it?.requestStatus = requestStatus
        }
    }

}
