/*
 * Holds a provide-service contact form as Compose state, checks its fields, and sends it through
 * the auth repository once every check passes. Each validate method sets its field's error pair
 * and appends that pair's flag to a shared list. submitContactUs clears the list, runs six checks
 * in a fixed order, and returns early if any flag is true. Otherwise it copies the fields into one
 * request model and starts a repository flow, whose results update response and status.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service

import network.Resource
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.analytics.AnalyticsLogger
import util.isValidPhoneNumber
import app.util.StringUtils
import kotlinx.coroutines.launch
import repository.AuthRepository
import javax.inject.Inject

class ProvideServiceViewModel
@Inject
constructor(
    analytics: AnalyticsLogger,
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    val repository: AuthRepository
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val name = mutableStateOf("")
    val businessType = mutableStateOf("")
    val title = mutableStateOf("")
    val phone = mutableStateOf("")
    val email = mutableStateOf("")
    val location = mutableStateOf("")
    val address = mutableStateOf("")
    val termsAccepted = mutableStateOf(false)
    // In each error pair, first is true when the field fails and second is the message to show; a
    // passing field gets (false, "").
    val nameError = mutableStateOf(Pair(false, ""))
    val businessTypeError = mutableStateOf(Pair(false, ""))
    val titleError = mutableStateOf(Pair(false, ""))
    val phoneError = mutableStateOf(Pair(false, ""))
    val emailError = mutableStateOf(Pair(false, ""))
    val locationError = mutableStateOf(Pair(false, ""))
    private val addressError = mutableStateOf(Pair(false, ""))
    // Holds one entry per check run, true meaning failed. Only submitContactUs clears it, so
    // calling a validator on its own adds entries that remain until the next submit.
    val validationResults = ArrayList<Boolean>()
    // A single instance is reused, so each successful submit overwrites the fields set by the
    // previous one.
    val requestModel = ContactUsRequestModel()
    val response = mutableStateOf<Resource<*>?>(null)

    init {
        analytics.logEvent("Request a quote", "Contact Us")
    }

    private suspend fun sendContactUsRequest() {
        // Each emitted Resource replaces response and copies its status. launchIn starts
        // collection in viewModelScope and returns at once, so this function does not wait for
        // results.
        repository.contactUs(requestModel).onEach {
            response.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validateBusinessType() {
        businessTypeError.value = if (businessType.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.contact_us_business_type_required)
        ) else Pair(false, "")
        validationResults.add(businessTypeError.value.first)
    }

    fun validateLocation() {
        locationError.value = if (location.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.contact_us_my_location_required)
        ) else Pair(false, "")
        validationResults.add(locationError.value.first)
    }

    fun validateName() {
        nameError.value =
            if (name.value.isEmpty()) Pair(
                true,
                resourceProvider.getString(R.string.contact_us_name_required)
            ) else Pair(
                false,
                ""
            )
        validationResults.add(nameError.value.first)
    }

    fun validateTitle() {
        titleError.value = if (title.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.contact_us_title_required)
        ) else Pair(false, "")
        validationResults.add(titleError.value.first)
    }


    fun validatePhone() {
        phoneError.value = if (phone.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_phone_required)
        )
        else {
            // Validity is tested on a lowercased, trimmed copy, but the leading-zero check and
            // removal act on the raw value. For example, if "0123" passes the check, phone becomes
            // "123".
            if (isValidPhoneNumber(phone.value.lowercase().trim())) {
                // Drop a leading zero from a valid number
                if (phone.value[0] == '0') {
                    phone.value = phone.value.substring(1, phone.value.length)
                }
                Pair(false, "")
            } else {
                Pair(
                    true,
                    resourceProvider.getString(R.string.contact_us_contact_number_required)
                )
            }
        }
        validationResults.add(phoneError.value.first)
    }


    fun validateEmail() {
        // The empty case is checked first, so a blank email gets the "required" message rather
        // than the format message.
        emailError.value = when {
            email.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
            StringUtils.isValidEmail(email.value.lowercase().trim()) -> Pair(false, "")
            else -> Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        }
        validationResults.add(emailError.value.first)
    }

    /** Runs every field check; only a form with no failed check is sent. */
    fun submitContactUs() {
        validationResults.clear()
        validateName()
        validateBusinessType()
        validateEmail()
        validateTitle()
        validatePhone()
        validateLocation()
        // A single true entry means at least one of the six checks failed, and nothing is sent.
        if (validationResults.any { it }) return
        // The title field goes into position and businessType into description.
        requestModel.type = "provide_service"
        requestModel.name = name.value
        requestModel.position = title.value
        requestModel.description = businessType.value
        requestModel.location = location.value
        requestModel.email = email.value
        requestModel.contact_number = phone.value
        viewModelScope.launch { sendContactUsRequest() }
    }
}
