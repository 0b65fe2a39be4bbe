/*
 * Keeps the state of a forgot-email screen as Compose state plus a flow of communities, loads the
 * community list on creation and sends a forgot-email request on demand. onTriggerEvent picks a
 * repository flow, and each emission is copied into requestStatus and that flow's own response
 * holder, so both requests share requestStatus. The validators set an error pair for the UI and
 * append its flag to validationResults. signUpRequestModel must be assigned before the Success
 * event fires.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan

import com.garnolio.fenrilin.utils.Language
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.authentication.Communities
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.AuthRepository
import app.util.StringUtils
import javax.inject.Inject

class ForgotEmailBrisavanViewModel
@Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {
    // Read from preferenceHelper once, at construction; later preference changes are not picked up
    // here.
    val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

    val requestStatus = mutableStateOf(Status.DEFAULT)
    val isLoading = mutableStateOf(false)
    val phoneNumber = mutableStateOf("")
    // first is whether the field is in error; second is the message to show, empty when there is
    // no error.
    val phoneError = mutableStateOf(Pair(false, ""))
    val emailAddress = mutableStateOf("")

    val communitiesResponse = mutableStateOf<Resource<Communities>?>(null)
    val forgetEmailResponse = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val communities = MutableStateFlow<List<Community>>(listOf())
    // -1 means no community is chosen, which validateCommunity reports as an error.
    val selectedCommunityIndex = mutableIntStateOf(-1)
    val communityError = mutableStateOf(Pair(false, ""))

    // Accessing this before assignment throws UninitializedPropertyAccessException, and a null
    // mobile or communityId throws NullPointerException through the !! in forgetEmailRequest.
    lateinit var signUpRequestModel: SignUpRequestModel
    var email = ""
    // Each validate call appends one flag, true meaning failed. Nothing here clears the list, so
    // repeated validation keeps adding entries.
    val validationResults = ArrayList<Boolean>()

    init {
        // init only ever loads the community list; the forgetEmailRequest branch is reached
        // through the screen's submit.
        onTriggerEvent(ForgotEmailState.Failure.instance)
    }

    // Success sends the forgot-email request, Failure loads communities, and any other event does
    // nothing.
    fun onTriggerEvent(event: ForgotEmailState) {
        viewModelScope.launch {
            when (event) {
                ForgotEmailState.Success.instance -> {
                    forgetEmailRequest()
                }
                ForgotEmailState.Failure.instance -> {
                    brisavanCommunities()
                }
                else -> {}
            }
        }
    }

    // launchIn starts collection in viewModelScope, so this returns at once and state updates
    // arrive as the repository emits.
    private suspend fun brisavanCommunities() {
        repository
            .brisavanCommunities()
            .onEach { state ->
                requestStatus.value = state.status
                communitiesResponse.value = state
                // An emission without data leaves the previous list in communities unchanged.
                state.data?.communities?.let {
                    communities.value = it
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun forgetEmailRequest() {
        repository
            .forgotEmail(signUpRequestModel.mobile!!,signUpRequestModel.communityId!!)
            .onEach { state ->
                forgetEmailResponse.value = state
                requestStatus.value = state.status
            }
            .launchIn(viewModelScope)
    }

    fun validateCommunity() {
        communityError.value =
            if (selectedCommunityIndex.intValue == -1)
                Pair(
                    true,
                    resourceProvider.getString(R.string.add_community_community_error)
                )
            else Pair(false, "")
        validationResults.add(communityError.value.first)
    }

    fun validatePhone() {
        phoneError.value = if (phoneNumber.value.isEmpty()) Pair(
            true,
            resourceProvider.getString(R.string.register_owner_phone_required)
        ) else {
            // The format check uses a lowercased, trimmed copy, but the zero check reads the raw
            // value. If isValidPhone accepts "0551234567", the field becomes "551234567", while "
            // 0551234567" keeps its zero because its first character is a space.
            val item = phoneNumber.value.lowercase()
            if (StringUtils.isValidPhone(item.trim())) {
                // A valid number is stored without its leading zero
                if (phoneNumber.value[0] == '0') {
                    phoneNumber.value = phoneNumber.value.substring(1)
                }
                Pair(false, "")
            }
            else Pair(
                true,
                resourceProvider.getString(R.string.register_owner_phone_format)
            )
        }
        validationResults.add(phoneError.value.first)
    }


}
