/*
 * Holds the state of a form for inviting a tenant: name, email, phone and date fields as Compose
 * state, each paired with an error flag and message. Each validate method checks one field, sets
 * that field's error pair from string resources and appends its error flag to a shared list, so a
 * caller can tell whether any check failed. onTriggerEvent sends the request model to the
 * repository to add or remove a pending tenant. Each emitted Resource then updates a result
 * LiveData and the shared status.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant

import injection.authcode.ActionState

import app.analytics.AnalyticsLogger

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.marsaBaghush.R

import network.Resource

import repository.ManagementRepository

import app.util.DateAndTimeUtils
import util.isValidEmail
import util.isValidPhone

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GallaDexViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ManagementRepository,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    private val dateAndTimeUtils: DateAndTimeUtils,
    val analytics: AnalyticsLogger
) : ViewModel() {
    /**
     * Seeded once from preferences when the view model is built.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    /**
     * Restored from saved state under the key "propertyItem", falling back to an empty
     * PropertyItem when nothing is stored.
     */
    val propertyItem = savedStateHandle.getLiveData("propertyItem", PropertyItem())

    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val email = mutableStateOf("")
    val countryCode = mutableStateOf("")
    val phone = mutableStateOf("")
    val startDate = mutableStateOf("")
    val endDate = mutableStateOf("")
    val countryCodeError = mutableStateOf(false)

    /* ========= Errors ========*/
    val firstNameError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val lastNameError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val emailError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val phoneError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val startDateError = mutableStateOf<Pair<Boolean, String>>(false to "")
    val endDateError = mutableStateOf<Pair<Boolean, String>>(false to "")

    /**
     * Each validate call appends its field's error flag, and these methods never clear the list,
     * so a caller looks for any true entry after running the validators it needs.
     */
    val validationResults: MutableList<Boolean> = mutableListOf()

    var dialogTitle = ""
    var dialogMessage = ""

    /**
     * Stays null until the add-tenant flow emits its first Resource.
     */
    val addTenantResult = MutableLiveData<Resource<Status>?>(null)
    private val removeTenantResult = MutableLiveData<Resource<Status>?>(null)

    /**
     * Both start at the current time when the view model is created.
     */
    val minDateCalendar: Calendar = Calendar.getInstance()
    val maxDateCalendar: Calendar = Calendar.getInstance()

    /**
     * Done runs addTenant and Idle runs removePendingTenantUser; any other state does nothing. The
     * model is force-unwrapped in both branches, so it must be non-null for those two states.
     */
    fun onTriggerEvent(event: ActionState, model: InviteRequestModel?) {
        viewModelScope.launch {
            if (event == ActionState.Done.instance) {
                addTenant(model!!)
            } else if (event == ActionState.Idle.instance) {
                removePendingTenantUser(model!!)
            }
        }
    }

    /**
     * launchIn collects the flow in viewModelScope, so this returns at once; each emitted Resource
     * is published to addTenantResult and its status is copied to status.
     */
    suspend fun addTenant(model: InviteRequestModel) {
        repository.addTenant(model).onEach {
            addTenantResult.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    /**
     * Works like addTenant, but results go to removeTenantResult.
     */
    suspend fun removePendingTenantUser(model: InviteRequestModel) {
        repository.removePendingTenantUser(model).onEach {
            removeTenantResult.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    /**
     * Only emptiness is checked, so a name made only of spaces passes.
     */
    fun validateFirstName() {
        firstNameError.value = if (firstName.value.isEmpty()) {
            true to resourceProvider.getString(R.string.register_owner_first_name_required)
        } else {
            false to ""
        }
        validationResults.add(firstNameError.value.first)
    }

    fun validateLastName() {
        lastNameError.value = if (lastName.value.isEmpty()) {
            true to resourceProvider.getString(R.string.register_owner_last_name_required)
        } else {
            false to ""
        }
        validationResults.add(lastNameError.value.first)
    }

    /**
     * An empty phone gets the required message; otherwise the lowercased, trimmed value is checked
     * with isValidPhone. Only a valid number loses its leading zero, so 0712345 is stored as
     * 712345.
     */
    fun validatePhone() {
        phoneError.value = if (phone.value.isEmpty()) {
            true to resourceProvider.getString(R.string.register_owner_phone_required)
        } else {
            if (phone.value.lowercase().trim().isValidPhone()) {
                // A valid number is stored without its leading zero
                if (phone.value[0] == '0') {
                    phone.value = phone.value.substring(1, phone.value.length)
                }
                false to ""
            } else {
                true to resourceProvider.getString(R.string.register_owner_phone_format)
            }
        }
        validationResults.add(phoneError.value.first)
    }

    /**
     * Lowercasing and trimming are applied only for the check; the stored email stays as typed.
     */
    fun validateEmail() {
        emailError.value = if (email.value.isEmpty()) {
            true to resourceProvider.getString(R.string.register_owner_email_required)
        } else {
            if (email.value.lowercase().trim().isValidEmail()) {
                false to ""
            } else {
                true to resourceProvider.getString(R.string.register_owner_email_format)
            }
        }
        validationResults.add(emailError.value.first)
    }
}
