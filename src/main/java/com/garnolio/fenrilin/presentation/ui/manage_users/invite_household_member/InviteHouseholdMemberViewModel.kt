/*
 * Holds the invite form's Compose state, validates its fields and sends invite requests through
 * ManagementRepository. Each send method collects a repository flow in viewModelScope, copying
 * every emitted Resource into a LiveData and its status into status. Each validator sets one
 * field's error pair and appends that pair's flag to validationErrors, which nothing in this class
 * clears, so repeated rounds keep adding flags.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import util.isValidEmail
import util.isValidPhone
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.ManagementRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.Resource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

@HiltViewModel
class InviteHouseholdMemberViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val analytics : AnalyticsLogger
) :
    ViewModel() {
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)

    /**
     * Falls back to an empty PropertyItem when the saved state has no "propertyItem" entry.
     */
    val propertyItem = savedStateHandle.getLiveData<PropertyItem>("propertyItem", PropertyItem())


    var relation: String = ""
    var note: String = ""
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val middleName = mutableStateOf("")
    val phone = mutableStateOf("")
    val isSubmitting = mutableStateOf(false)

    /**
     * Each pair is (shown, message); false to "" means the field passed or has not been checked
     * yet.
     */
    val firstNameError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val lastNameError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val emailError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val phoneError = mutableStateOf<Pair<Boolean, String>>(false to "")

    val validationErrors = ArrayList<Boolean>()
    /**
     * Filled by both addTenant and inviteHouseHoldMember, so a value does not say which call
     * produced it.
     */
    val inviteResult = MutableLiveData<Resource<Status>?>(null)
    val registeredMemberResult = MutableLiveData<Resource<Status>?>(null)

    suspend fun addRegisteredHouseholdMember(model: InviteRequestModel) {
        // launchIn returns at once, so this suspend function does not wait for the request;
        // collection is cancelled when the view-model is cleared.
        repository.addRegisteredHouseholdMember(model).onEach {
            // setValue needs the main thread; onEach runs in the collector's context, which is
            // viewModelScope's main dispatcher.
            registeredMemberResult.setValue(it)
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    suspend fun addTenant(model: InviteRequestModel) {
        repository.addTenant(model).onEach {
            inviteResult.setValue(it)
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    suspend fun inviteHouseHoldMember(model: InviteRequestModel) {
        repository.inviteHouseHoldMember(model).onEach {
            inviteResult.setValue(it)
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    fun validateEmail() {
        emailError.value = when {
            // Empty text gets the required message before any format check; text of only spaces is
            // not empty and falls through to the format check.
            email.value.isEmpty() -> {
                true to resourceProvider.getString(R.string.register_owner_email_required)
            }
            email.value.lowercase().trim().isValidEmail() -> false to ""
            else -> true to resourceProvider.getString(R.string.register_owner_email_format)

        }
        // Appends instead of replacing, so two calls add two flags even if the field was fixed
        // between them.
        validationErrors.add(emailError.value.first)
    }


    fun validateFirstName() {
        firstNameError.value = when {
            // Only empty text fails; a name made of spaces passes.
            firstName.value.isEmpty() -> {

                true to resourceProvider.getString(R.string.register_owner_first_name_required)
            }
            else -> false to ""

        }
        validationErrors.add(firstNameError.value.first)
    }


    fun validateLastName() {
        lastNameError.value = when {
            lastName.value.isEmpty() -> {

                true to resourceProvider.getString(R.string.register_owner_last_name_required)
            }
            else -> false to ""

        }
        validationErrors.add(lastNameError.value.first)
    }

    fun validatePhone() {
        phoneError.value = when {
            phone.value.isEmpty() -> {

                true to resourceProvider.getString(R.string.register_owner_phone_required)
            }
            // The check runs on trimmed text, but the zero test below reads the untrimmed first
            // character, so " 0..." keeps its zero; otherwise "0551234567" would be stored as
            // "551234567", given isValidPhone accepts it.
            phone.value.lowercase().trim().isValidPhone() -> {
                // A valid number is stored without its leading zero
                if (phone.value[0] == '0') {
                    phone.value = phone.value.substring(1, phone.value.length)
                }
                false to ""
            }
            else -> {
                true to resourceProvider.getString(R.string.register_owner_phone_format)
            }


        }
        validationErrors.add(phoneError.value.first)
    }
}
