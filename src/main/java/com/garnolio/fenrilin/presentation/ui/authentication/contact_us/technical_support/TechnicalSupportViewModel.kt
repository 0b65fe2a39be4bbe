/*
 * Backs a technical-support contact form with Compose state for each field, its error and the
 * request progress. Creating the view model fires the initial event, which collects the
 * repository's district flow into districtsResponse, status and cities. Picking a district fills
 * districtsList with that district's communities. submit clears validationResults, runs six
 * validators that each append their error flag, and stops if any is true. Otherwise it copies the
 * form into the shared contactUsRequest and fires the done event, whose flow is mirrored into
 * contactUsResponse and status.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support

import com.garnolio.fenrilin.utils.Language
import network.Resource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.domain.authentication.Districts
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.analytics.AnalyticsLogger
import app.util.StringUtils
import repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TechnicalSupportViewModel @Inject constructor(
    analytics: AnalyticsLogger,
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository,
) : ViewModel() {

    /**
     * Read once when the view model is built; this state does not follow later changes to the
     * preference.
     */
    val language: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val name: MutableState<String> = mutableStateOf("")
    val email: MutableState<String> = mutableStateOf("")
    val unit: MutableState<String> = mutableStateOf("")
    val phone: MutableState<String> = mutableStateOf("")
    val message: MutableState<String> = mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitted: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Each Pair holds an error flag first and its message second; companyError belongs to the
     * district dropdown and subjectError to the community dropdown, as validateDistrict and
     * validateCommunity show.
     */
    val companyError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val subjectError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val nameError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val emailError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val unitError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val phoneError: MutableState<Pair<Boolean, String>> = mutableStateOf(Pair(false, ""))
    val districtsResponse: MutableState<Resource<Districts>?> = mutableStateOf(null)
    val cities: MutableStateFlow<List<District>> = MutableStateFlow(emptyList())
    val districtsList: MutableStateFlow<List<Community>?> = MutableStateFlow(null)
    /**
     * Each validator call appends one Boolean, true meaning it failed; submit clears the list
     * first so only the current round counts, while a validator called on its own just appends.
     */
    val validationResults: ArrayList<Boolean> = arrayListOf()
    val contactUsRequest: ContactUsRequestModel = ContactUsRequestModel()
    val contactUsResponse: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?> = mutableStateOf(null)
    /**
     * selectedIndex indexes cities (the district) and previousIndex indexes that district's
     * communities; -1 means nothing is chosen.
     */
    val selectedIndex = mutableIntStateOf(-1)
    val previousIndex = mutableIntStateOf(-1)

    init {
        // The fetch runs on viewModelScope, so the analytics event below is logged without waiting
        // for districts.
        onTriggerEvent(TechnicalSupportState.TechnicalSupportInitial.INSTANCE)
        analytics.logEvent("Request a quote", "Contact Us")
    }

    private suspend fun getDistricts() {
        // Every emission replaces districtsResponse and status, but cities changes only when the
        // emission carries data, so an emission without data keeps the earlier list; launchIn
        // starts its own coroutine, so this function returns at once.
        repository.fetchDistricts().onEach { res ->
            districtsResponse.value = res
            status.value = res.status
            res.data?.cities?.let { districts ->
                cities.value = districts
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun sendContactUsRequest() {
        // Each emission from the contact call, such as loading followed by the result, overwrites
        // contactUsResponse and status in turn.
        repository.contactUs(contactUsRequest).onEach {
            contactUsResponse.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validateEmail() {
        when {
            email.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
            else -> {
                // Trimming and lowercasing apply only to this check; email.value keeps what the
                // user typed, and submit normalises it again when it fills the request.
                val trimmedEmail = email.value.lowercase().trim()
                if (StringUtils.isValidEmail(trimmedEmail)) {
                    Pair(false, "")
                } else {
                    Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
                }
            }
        }.let { emailError.value = it }
        // first is true on failure, and submit reads that value as a failure.
        validationResults.add(emailError.value.first)
    }

    fun validateName() {
        when {
            name.value.isEmpty() -> {
                Pair(true, resourceProvider.getString(R.string.contact_us_name_required))
            }

            else -> {
                Pair(false, "")
            }
        }.let { nameError.value = it }
        validationResults.add(nameError.value.first)
    }

    fun validatePhone() {
        when {
            phone.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
            else -> {
                val trimmedPhone = phone.value.lowercase().trim()
                if (StringUtils.isValidPhone(trimmedPhone)) {
                    // Drop a leading zero from a valid number
                    val isFirstDigitZero = phone.value[0] == '0'
                    if (isFirstDigitZero) {
                        phone.value = phone.value.substring(1, phone.value.length)
                    }
                    Pair(false, "")
                } else {
                    Pair(true, resourceProvider.getString(R.string.register_owner_phone_format))
                }
            }
        }.let { phoneError.value = it }
        validationResults.add(phoneError.value.first)
    }

    fun validateUnit() {
        when {
            unit.value.isEmpty() -> {
                Pair(true, resourceProvider.getString(R.string.contact_us_unit_required))
            }

            else -> {
                Pair(false, "")
            }
        }.let { unitError.value = it }
        validationResults.add(unitError.value.first)
    }

    /** The district dropdown: -1 (none chosen) is the error. */
    fun validateDistrict() {
        // Only whether a district was picked is checked, not whether the index is still within
        // cities.
        companyError.value = when (selectedIndex.intValue) {
            -1 -> Pair(true, resourceProvider.getString(R.string.add_community_error))
            else -> Pair(false, "")
        }
        validationResults.add(companyError.value.first)
    }

    /** The community dropdown: -1 (none chosen) is the error. */
    fun validateCommunity() {
        subjectError.value = when (previousIndex.intValue) {
            -1 -> Pair(true, resourceProvider.getString(R.string.add_community_community_error))
            else -> Pair(false, "")
        }
        validationResults.add(subjectError.value.first)
    }

    /** A district was picked: its communities fill the second dropdown, whose choice is cleared. */
    fun onDistrictSelected(index: Int, name: String) {
        // A community index from the previous district's list would point into the wrong list, so
        // it is cleared.
        previousIndex.intValue = -1
        // index must lie within cities, or this lookup throws.
        districtsList.value = cities.value[index].communities
    }

    /**
     * Runs every validator so all errors show at once; when none failed, fills the request from
     * the form and sends it.
     */
    fun submit() {
        validationResults.clear()
        validateName()
        validateDistrict()
        validateCommunity()
        validateUnit()
        validateEmail()
        validatePhone()
        // The error states are already set by this point, so the screen shows every failed field
        // at once before returning.
        if (validationResults.any { it }) return
        // validateDistrict has just ruled out -1, and validateCommunity has ruled it out for the
        // community index.
        val district = cities.value[selectedIndex.intValue]
        // If the district has no community list, community is null and both community fields are
        // sent as null.
        val community = district.communities?.get(previousIndex.intValue)
        contactUsRequest.type = "technical_support"
        contactUsRequest.name = name.value
        // This trims and then lowercases, which gives the same result as the order used in
        // validateEmail.
        contactUsRequest.email = email.value.trim().lowercase()
        contactUsRequest.contact_number = phone.value.trim()
        contactUsRequest.unit_name = unit.value
        contactUsRequest.description = message.value
        contactUsRequest.community_id = community?.id
        contactUsRequest.community_name = community?.name
        // The request object is filled in place before this event, and the event's coroutine sends
        // it.
        onTriggerEvent(TechnicalSupportState.TechnicalSupportDone.INSTANCE)
    }

    fun onTriggerEvent(event: TechnicalSupportState) {
        // Every call starts a new coroutine, so firing the done event twice sends the request
        // twice.
        viewModelScope.launch {
            when (event) {
                TechnicalSupportState.TechnicalSupportInitial.INSTANCE -> {
                    getDistricts()
                }

                TechnicalSupportState.TechnicalSupportDone.INSTANCE -> {
                    sendContactUsRequest()
                }
            }
        }
    }
}
