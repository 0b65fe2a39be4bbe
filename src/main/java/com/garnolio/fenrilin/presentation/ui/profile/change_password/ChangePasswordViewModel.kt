/*
 * Holds the form state for changing a password and sends the change through the profile
 * repository. The screen binds to the mutable states for the three password fields, their
 * visibility toggles and their error pairs. Each validate method fills its pair and appends the
 * pair's flag to errorFlags. onTriggerEvent launches changePassword, which copies every result the
 * repository emits into statusState and resultEvent. On success it stores the new password through
 * preferenceHelper and sets ProfileActivity.returnToMain.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_password

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.DataStoreKeyValueStorage
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import app.util.SingleLiveEvent
import app.util.StringUtils

class ChangePasswordViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ProfileRepository,
    val resourceProvider: ResourceProvider,
    private val dataStoreKeyValueStorage: DataStoreKeyValueStorage,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val statusState = mutableStateOf<Status>(Status.DEFAULT)
    val oldPassword = mutableStateOf<String>("")
    val newPassword = mutableStateOf<String>("")
    val confirmPassword = mutableStateOf<String>("")
    val oldPasswordVisible = mutableStateOf(false)
    val newPasswordVisible = mutableStateOf(false)
    val confirmPasswordVisible = mutableStateOf(false)
    /**
     * Each error pair holds a flag for whether the field failed and, when it did, the message to
     * show; a passing field gets false and an empty string.
     */
    val oldPasswordError = mutableStateOf(Pair(false, ""))
    val newPasswordError = mutableStateOf(Pair(false, ""))
    val confirmPasswordError = mutableStateOf(Pair(false, ""))
    val passwordMatchError = mutableStateOf(Pair(false, ""))

    // Every validation appends its error flag here
    val errorFlags = arrayListOf<Boolean>()

    /**
     * Carries every repository result to observers as a one-shot event, while statusState keeps
     * only the latest status for the screen.
     */
    val resultEvent = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>>()

    fun onTriggerEvent(bearer: String, request: ProfileRequest) {
        viewModelScope.launch {
            changePassword(bearer, request)

        }
    }

    /**
     * launchIn starts collection in viewModelScope and returns at once, so this function ends
     * before any result arrives; later emissions update state as they come.
     */
    private suspend fun changePassword(bearer: String, request: ProfileRequest) {
        repository.changePassword(bearer, request)
            .onEach { result ->
                statusState.value = result.status
                resultEvent.value = result
                // Only a success result stores request.new_pass locally; loading or error results
                // change only the status and the event.
                if (result.status == Status.SUCCESS) {
                    // Save the new password locally after the server update
                    val newPassword = request.new_pass
                    preferenceHelper.saveUserPassword(newPassword)
                    ProfileActivity.returnToMain = true
                }
            }
            .launchIn(viewModelScope)
    }

    fun clearBiometricCredentials() {
        viewModelScope.launch {
            // Removes every entry in the data store, not just one key.
            dataStoreKeyValueStorage.clearAllEntry()
        }
    }

    fun validateOldPassword() {
        // The empty check comes first, so an empty field gets the required message instead of the
        // length one; a three-character value such as "abc" reaches the length check and fails it.
        oldPasswordError.value = when {
            oldPassword.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_password_required))
            oldPassword.value.length < 6 -> Pair(true, resourceProvider.getString(R.string.register_owner_old_password_length))
            else -> Pair(false, "")
        }
        errorFlags.add(oldPasswordError.value.first)
    }

    fun validateNewPassword() {
        newPasswordError.value = when {
            newPassword.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_password_required))
            // The content rules come from StringUtils.isValidPassword; a non-empty value it
            // rejects gets the invalid-password message.
            !StringUtils.isValidPassword(newPassword.value) ->
                Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
            else -> Pair(false, "")
        }
        errorFlags.add(newPasswordError.value.first)
    }

    fun validateConfirmPassword() {
        confirmPasswordError.value = when {
            confirmPassword.value.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_confirm_password_required))
            !StringUtils.isValidPassword(confirmPassword.value) ->
                Pair(true, resourceProvider.getString(R.string.register_owner_password_invalid))
            else -> Pair(false, "")
        }
        errorFlags.add(confirmPasswordError.value.first)
    }

    fun validatePasswordMatch() {
        // When either field is empty, the earlier match result stays as it was; "abc123" against
        // "abc124" sets the mismatch error.
        if (newPassword.value.isNotEmpty() && confirmPassword.value.isNotEmpty()) {
            passwordMatchError.value = when {
                newPassword.value != confirmPassword.value ->
                    Pair(true, resourceProvider.getString(R.string.register_owner_password_match))
                else -> Pair(false, "")
            }
        }
        // The flag is appended even when the comparison was skipped, so it repeats the earlier
        // result.
        errorFlags.add(passwordMatchError.value.first)
    }
}
