/*
 * Holds the state of a help-center screen: contact-form fields, an error pair for each field, and
 * the results of three repository flows (community info, districts, contact-us submission).
 * Requests go through onTriggerEvent, which launches a coroutine and calls one private loader.
 * Each loader collects its flow in viewModelScope, writing the shared status and its own result
 * holder. At creation, unless the saved-state flag isSavedUser is true, a startup event picked by
 * FlavorParams.APP_ID is fired. Each validate method sets one error pair and appends that pair's
 * flag to validationResults.
 */
package com.garnolio.fenrilin.presentation.ui.help_center

import network.Resource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.util.StringUtils
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.domain.authentication.Districts
import com.garnolio.fenrilin.domain.common.CommunityInfo
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AuthRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import communityinfodomain.BeachRepository
import javax.inject.Inject

class HelpCenterViewModel @Inject constructor(
    private val repository: AuthRepository,
    private val communityInfoRepository: BeachRepository,
    val resourceProvider: ResourceProvider,
    val preferenceHelper: PreferenceHelper,
    analytics: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction, so a language changed later in preferences does not show up here
     * until a new instance is made.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Shared by every loader, so it holds the status of whichever flow emitted last, not of any
     * single request.
     */
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)

    val userName: MutableState<String> = mutableStateOf("")
    val userEmail: MutableState<String> = mutableStateOf("")
    val userProperty: MutableState<String> = mutableStateOf("")
    val userMobileNumber: MutableState<String> = mutableStateOf("")
    val contactSubject: MutableState<String> = mutableStateOf("")
    val isUserSaved: MutableState<Boolean> = mutableStateOf(false)

    /**
     * In each error pair, first is true when the check failed and second is the message to show,
     * empty when there is no error.
     */
    val addCommunityError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )
    val addCommunityCommunityError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )
    val firstNameError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )
    val emailError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )
    val unitError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )
    val phoneError: MutableState<Pair<Boolean, String>> = mutableStateOf(
        Pair(first = false, second = "")
    )

    val contactMessage: MutableState<String> = mutableStateOf("")

    /**
     * Each validate call appends one flag, true meaning that check failed; this class only appends
     * to the list.
     */
    val validationResults: MutableList<Boolean> = mutableListOf()

    /**
     * A single instance that sendContactUsRequest sends as it stands, so it must be filled before
     * ContactEvent is fired.
     */
    val contactUsRequest = ContactUsRequestModel()
    val contactUsResponse: MutableState<Resource<Any>?> = mutableStateOf(null)

    val communityInfoEvents = MutableLiveData<Resource<CommunityInfo>>(null)

    /**
     * Backed by the saved-state key "isSavedUser" with false when absent; it decides both the
     * startup request and whether prefillSavedUser copies stored details.
     */
    val isSavedUser: MutableLiveData<Boolean> =
        savedStateHandle.getLiveData("isSavedUser", false)


    // Cities
    val districtsResponse: MutableState<Resource<Districts>?> = mutableStateOf(null)
    /**
     * Replaced from each districts emission that carries data.
     */
    val cities: MutableStateFlow<List<District>> = MutableStateFlow(emptyList())
    val districts: MutableStateFlow<List<Community>?> = MutableStateFlow(emptyList())


    /**
     * -1 means nothing is selected, which the community validators treat as an error.
     */
    val communityIndex: MutableIntState = mutableIntStateOf(-1)
    val communityCommunityIndex: MutableIntState = mutableIntStateOf(-1)

    init {

        // With the Brisavan app id the startup event is SearchEvent, which loads nothing; any
        // other id gives FaqEvent, which loads districts.
        val helpStatus = when (FlavorParams.APP_ID) {
            ApplicationID.Brisavan.appID -> {
                HelpCenterEvent.SearchEvent
            }
            else -> {
                HelpCenterEvent.FaqEvent
            }
        }

        // A true or null flag skips the startup request; only an explicit false fires it.
        if (isSavedUser.getValue() == false) {
            onTriggerEvent(helpStatus)
        }

    }

    /**
     * Returns as soon as collection is launched, since launchIn runs it in viewModelScope. Status
     * follows every emission, but communityInfoEvents changes only on SUCCESS, so the last good
     * info stays visible during loading or after an error.
     */
    private suspend fun getCommunityInfo(communityId: String, category: String) {
        communityInfoRepository.getCommunityInfo(
            communityId,
            category
        ).onEach { resource: Resource<CommunityInfo> ->

            status.value = resource.status

            if (resource.status == Status.SUCCESS) {
                communityInfoEvents.setValue(resource)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike cities, districtsResponse receives every emission, including loading and error
     * states.
     */
    private suspend fun getDistricts() {
        repository.fetchDistricts()
            .onEach { resource: Resource<Districts> ->

                districtsResponse.value = resource

                status.value = resource.status

                // Loading or error emissions with null data leave the current cities list
                // unchanged.
                val districts = resource.data
                districts?.cities?.let { cities.value = it }
            }.launchIn(viewModelScope)
    }

    /**
     * Posts contactUsRequest as it currently stands and mirrors each emission into
     * contactUsResponse and status.
     */
    private suspend fun sendContactUsRequest() {
        repository.contactUs(contactUsRequest).onEach { resource ->
            contactUsResponse.value = resource
            status.value = resource.status
        }.launchIn(viewModelScope)
    }

    /**
     * Copies the stored name, email, phone and property into the form only when isSavedUser is
     * true, and returns whether it did.
     */
    fun prefillSavedUser(): Boolean {

        if (isSavedUser.getValue() == true) {
            userName.value = preferenceHelper.userName.toString()
            userEmail.value = preferenceHelper.userEmail.toString()
            userMobileNumber.value = preferenceHelper.userMobileNumber.toString()
            userProperty.value = preferenceHelper.getUserProperty().toString()
            return true
        }
        return false

    }

    /**
     * Every call launches a new coroutine, so firing the same event twice starts two collections
     * of the same request. HomeEvent needs a stored community id, as the !! throws when it is
     * null.
     */
    fun onTriggerEvent(event: HelpCenterEvent) {
        viewModelScope.launch {
            when (event) {

                HelpCenterEvent.HomeEvent -> {
                    getCommunityInfo(
                        communityId = preferenceHelper.getCommunityId()!!,
                        category = "support"
                    )
                }

                // Nothing is loaded for SearchEvent, so on apps where APP_ID matches the Brisavan id
                // the startup event triggers no request.
                HelpCenterEvent.SearchEvent -> {
                }

                HelpCenterEvent.ContactEvent -> {
                    sendContactUsRequest()
                }

                HelpCenterEvent.FaqEvent -> {
                    getDistricts()
                }

                else -> {}
            }
        }
    }

    /**
     * Only a zero-length name fails; a name of spaces passes because isEmpty does not trim.
     */
    fun validateFirstName() {

        firstNameError.value = Pair(
            userName.value.isEmpty(),
            if (userName.value.isEmpty()) resourceProvider.getString(R.string.register_owner_first_name_required)
            else ""
        )
        validationResults.add(firstNameError.value.first)
    }

    /**
     * An empty email gets the required message; otherwise a lowercased, trimmed copy is checked
     * for format, and the stored value is left unchanged.
     */
    fun validateEmail() {
        emailError.value =
            if (userEmail.value.isEmpty()) Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
            else if (StringUtils.isValidEmail(email = userEmail.value.lowercase().trim())) Pair(false, "")
            else Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        validationResults.add(emailError.value.first)
    }

    /**
     * The leading zero is dropped only after the number passes the format check, and only one is
     * dropped: a valid "0012" becomes "012". A number that fails the check keeps its zero.
     */
    fun validatePhone() {
        phoneError.value =
            if (userMobileNumber.value.isEmpty()) Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
            else if (StringUtils.isValidPhone(phone = userMobileNumber.value.lowercase().trim())) {
                // check if the user enter 0 strip the 0
                if (userMobileNumber.value[0] == '0') {
                    userMobileNumber.value =
                        userMobileNumber.value.substring(1, userMobileNumber.value.length)
                }
                Pair(false, "")
            }
            else Pair(true, resourceProvider.getString(R.string.register_owner_phone_format))
        validationResults.add(phoneError.value.first)
    }

    /**
     * Fails while communityIndex is still -1, that is, before any selection.
     */
    fun validateCommunity() {

        addCommunityError.value = Pair(
            (communityIndex.value == -1),
            if (communityIndex.value == -1) resourceProvider.getString(R.string.add_community_error)
            else ""
        )
        validationResults.add(addCommunityError.value.first)
    }

    /**
     * Same rule as validateCommunity, applied to communityCommunityIndex with its own message.
     */
    fun validateCommunityCommunity() {

        addCommunityCommunityError.value = Pair(
            (communityCommunityIndex.value == -1),
            if (communityCommunityIndex.value == -1) {
                resourceProvider.getString(R.string.add_community_community_error)
            } else {
                ""
            }
        )
        validationResults.add(addCommunityCommunityError.value.first)
    }

    /**
     * Like the name check, only an empty unit fails; spaces count as a value.
     */
    fun validateUnit() {
        unitError.value = Pair(
            userProperty.value.isEmpty(),
            if (userProperty.value.isEmpty()) resourceProvider.getString(R.string.contact_us_unit_required)
            else ""
        )
        validationResults.add(unitError.value.first)
    }
}
