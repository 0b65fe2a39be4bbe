/*
 * Holds the state of a sign-up screen that loads a list of communities and sends an email check
 * with a brisavan code and account id. Construction fires the initial event, which collects the
 * repository's communities flow into status, communitiesResource and communityList. The done event
 * collects the email-check flow into emailCheckResult and status. The validate methods set error
 * pairs and append each error flag to validations.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.Communities
import com.garnolio.fenrilin.domain.authentication.BrisavanCheckEmail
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
import app.util.StringUtils
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AuthRepository

class IxreRenViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper, val resourceProvider: ResourceProvider,
    private val repository: AuthRepository,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)

    init {
        // the state is created but not kept
        mutableStateOf(false)
    }

    val selectedIndex = mutableIntStateOf(-1)
    val accountId = mutableStateOf("")
    val lastAccountId = mutableStateOf("")
    val email = mutableStateOf("")
    val checked = mutableStateOf(false)

    /**
     * In each pair the first value says whether there is an error and the second holds its
     * message, so Pair(false, "") means valid.
     */
    val nameError = mutableStateOf(Pair(false, ""))
    val lastAccountIdError = mutableStateOf(Pair(false, ""))
    val emailError = mutableStateOf(Pair(false, ""))
    lateinit var signUpRequestModel: SignUpRequestModel
    /**
     * Each validate call appends true for a failure and false for a pass; nothing here clears the
     * list, so repeated calls keep adding entries.
     */
    val validations = arrayListOf<Boolean>()
    val communitiesResource = mutableStateOf<Resource<Communities>?>(null)
    val dialogMessage = mutableStateOf("")
    val emailCheckResult = MutableLiveData<Resource<BrisavanCheckEmail>?>(null)

    val communityList = MutableStateFlow<List<Community>>(emptyList())

    init {
        // This runs after the properties declared above it are initialized, so the collection can
        // write into status and communityList.
        onTriggerEvent(IxreRenState.IxreRenInitial.INSTANCE)
    }

    fun onTriggerEvent(
        event: IxreRenState,
        brisavanCode: String? = null,
        email: String? = null,
        accountId: String? = null,
    ) {
        viewModelScope.launch {
            if (event == IxreRenState.IxreRenInitial.INSTANCE) {
                brisavanCommunities()
            } else if (event == IxreRenState.IxreRenDone.INSTANCE) {
                // The done event needs all three arguments; a null one throws inside the launched
                // coroutine, not at the caller.
                checkEmailBrisavan(brisavanCode!!, email!!, accountId!!)
            }
        }
    }

    private suspend fun checkEmailBrisavan(brisavanCode: String, email: String, accountId: String) {
        // launchIn starts a separate collector in viewModelScope and returns at once, so each call
        // adds another collector, which is cancelled when the ViewModel is cleared.
        repository.checkEmailBrisavan(brisavanCode, email, accountId).onEach { result ->
            emailCheckResult.setValue(result)
            status.value = result.status
        }.launchIn(viewModelScope)
    }

    private suspend fun brisavanCommunities() {
        repository.brisavanCommunities().onEach { result ->
            status.value = result.status
            communitiesResource.value = result
            // Status and resource change on every emission, but communityList changes only when
            // both data and its list are non-null, so loading or error emissions keep the last
            // list.
            result.data?.let { communities ->
                communities.communities?.let {
                    communityList.value = it
                }
            }
        }.launchIn(viewModelScope)
    }

    fun validateLastAccountId() {
        lastAccountIdError.value = if (accountId.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_last_account_id_required))
        } else {
            Pair(false, "")
        }
        validations.add(lastAccountIdError.value.first)
    }

    fun validateEmail() {
        emailError.value = if (email.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
        } else if (!StringUtils.isValidEmail(email.value.lowercase().trim())) {
            Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        } else Pair(false, "")
        validations.add(emailError.value.first)
    }
}
