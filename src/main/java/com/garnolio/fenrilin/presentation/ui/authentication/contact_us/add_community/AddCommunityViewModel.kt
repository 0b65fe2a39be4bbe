/*
 * Holds the state of an add-community contact form as Compose state, validates each field on
 * demand, and sends the request through AuthRepository. Each input has a matching error pair: its
 * first value marks a failure and its second holds the localized message from ResourceProvider.
 * Each validate call also appends that flag to validationArray, so the list follows call order
 * rather than keeping one slot per field. Sending runs from onTriggerEvent to sendContactUsRequest
 * to the repository flow, whose emissions update addCommunityResponse and networkCallStatus on
 * viewModelScope. An analytics event is logged once, when the ViewModel is built.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community

import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsLogger
import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import network.Resource
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository

class AddCommunityViewModel @Inject constructor(
    analytics: AnalyticsLogger,
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository,
) : ViewModel() {

    /**
     * The language is read once at construction; a later change to the preference does not reach
     * this state unless it is set again.
     */
    val appLocale = mutableStateOf(preferenceHelper.selectedLanguage)
    val networkCallStatus = mutableStateOf(Status.DEFAULT)

    val name = mutableStateOf("")
    val title = mutableStateOf("")
    val email = mutableStateOf("")
    val phone = mutableStateOf("")
    val myCompound = mutableStateOf("")
    val referralNumber = mutableStateOf("")
    val location = mutableStateOf("")
    val agreedTerms = mutableStateOf(false)
    /**
     * Pair(hasError, message): the message is empty whenever the flag is false.
     */
    val nameError = mutableStateOf(Pair(false, ""))
    val titleError = mutableStateOf(Pair(false, ""))
    val emailError = mutableStateOf(Pair(false, ""))
    val phoneError = mutableStateOf(Pair(false, ""))
    val myCompoundError = mutableStateOf(Pair(false, ""))
    val myLocationError = mutableStateOf(Pair(false, ""))
    val referalNumberError = mutableStateOf(Pair(false, ""))

    /**
     * Every validate call appends to this list and no method in this class clears it, so it holds
     * the results of all validation rounds since construction.
     */
    val validationArray = arrayListOf<Boolean>()
    /**
     * It is built empty here and sent as it stands by sendContactUsRequest; this class does not
     * copy the form states above into it.
     */
    val request = ContactUsRequestModel()

    /**
     * Stays null until the repository flow emits for the first time.
     */
    val addCommunityResponse = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)

    init {
        analytics.logEvent("Request a quote", "Contact Us")
    }

    fun validateName() {
        nameError.value = if (name.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.contact_us_name_required))
        } else {
            Pair(false, "")
        }
        // Appends true when the name is empty and false otherwise.
        validationArray.add(nameError.value.first)
    }

    fun validateTitle() {
        titleError.value = if (title.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.contact_us_title_required))
        } else {
            Pair(false, "")
        }
        validationArray.add(titleError.value.first)
    }

    fun validateEmail() {
        emailError.value = if (email.value.isEmpty())
            Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
        else {
            // The format is checked on a lowercased, trimmed copy; the stored email keeps the
            // user's original casing and spaces.
            if (!StringUtils.isValidEmail(email.value.lowercase(Locale.ROOT).trim()))
                Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
            else
                Pair(false, "")
        }

        validationArray.add(emailError.value.first)
    }

    fun validateCompound() {
        myCompoundError.value = if (myCompound.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.contact_us_my_compound_required))
        } else {
            Pair(false, "")
        }
        validationArray.add(myCompoundError.value.first)
    }


    fun validateLocation() {
        myLocationError.value = if (location.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.contact_us_my_location_required))
        } else {
            Pair(false, "")
        }
        validationArray.add(myLocationError.value.first)
    }

    fun validatePhone() {
        phoneError.value = if (phone.value.isEmpty())
            Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
        else {
            // Only a number that passes isValidPhone has a leading zero removed; a number that
            // fails is left as typed.
            if (StringUtils.isValidPhone(phone.value.lowercase(Locale.ROOT).trim())) {
                // Drop a leading zero from the number
                if (this.phone.value[0] == '0') {
                    // This rewrites the field itself: "0123456789" becomes "123456789". Validating
                    // again removes another zero only if the result still starts with one and
                    // passes the check.
                    phone.value = this.phone.value.substring(1, this.phone.value.length)
                }
                Pair(false, "")

            }
            else
                Pair(true, resourceProvider.getString(R.string.contact_us_contact_number_required))
        }

        validationArray.add(phoneError.value.first)

    }

    /** Sends the filled request; see sendContactUsRequest. */
    fun onTriggerEvent() {
        // The coroutine runs on viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { sendContactUsRequest() }
    }

    /**
     * Returns as soon as collection starts: launchIn subscribes on viewModelScope, so nothing is
     * awaited here even though the function is marked suspend.
     */
    suspend fun sendContactUsRequest() {
        // Each emitted Resource replaces the stored response and copies its status into
        // networkCallStatus, so both always reflect the latest emission.
        repository.contactUs(request).onEach {
            addCommunityResponse.value = it
            networkCallStatus.value = it.status
        }.launchIn(viewModelScope)
    }
}
