/*
 * Loads one violation's details and posts comments on it, exposing the results to the screen as
 * Compose state and LiveData. The violation id comes from saved state, or from the item id when
 * the screen is opened from a notification, and init starts the first load. onTriggerEvent routes
 * each action to a suspend function that collects a repository flow in viewModelScope. The details
 * and comment flows both write the shared status field, so the latest emission from either one
 * wins, and a successful comment reloads the details.
 */
package com.garnolio.fenrilin.presentation.ui.violations.details

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.domain.violations.ViolationDetails
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.manager.local.UserUtils
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import violationsdomain.ViolationListRepository

class ViolationDetailsViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: ViolationListRepository,
    savedStateHandle: SavedStateHandle,
    analytics: AnalyticsLogger,
    userUtils: UserUtils
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(com.garnolio.fenrilin.utils.Status.DEFAULT)
    val violationId: MutableLiveData<String> = savedStateHandle.getLiveData<String>("violationId")
    /**
     * Null when the key is absent; every check compares it with true, so null behaves like false.
     */
    val isFormNotification: Boolean? = savedStateHandle["is_form_notification"]
    val violationDetailsResult = MutableLiveData<Resource<ViolationDetails>?>(null)
    val commentResult = MutableLiveData<Resource<Status>?>(null)
    val violation = mutableStateOf<Violation?>(null)

    init {

        val itemId: String? = savedStateHandle["item_id"]
        // When opened from a notification, the item id is the violation to show
        if (isFormNotification == true) {
            violationId.value = itemId
        }

        // Runs after violationId may have been overwritten, so a notification load uses the item
        // id.
        onTriggerEvent(ViolationDetailsAction.DetailsCloseAction.INSTANCE, violationId.value)
    }

    suspend fun getViolationsList(violationId: String) {
        // launchIn returns at once and collection continues in viewModelScope, so each call starts
        // another collector.
        repository.getViolationDetails(violationId, isFormNotification == true).onEach {
            status.value = it.status
            violationDetailsResult.value = it
            // The resource payload wraps the Violation one level deeper; violation stays null
            // until a payload with data arrives.
            violation.value = it.data?.data
        }.launchIn(viewModelScope)
    }

    suspend fun addViolationComment(postActionRequestModel: PostActionRequestModel) {
        repository.addViolationComment(postActionRequestModel).onEach {
            status.value = it.status
            commentResult.value = it
            // Re-fetches the details with the current violationId, so the screen reflects the
            // posted comment.
            if (it.status == com.garnolio.fenrilin.utils.Status.SUCCESS) {
                onTriggerEvent(ViolationDetailsAction.DetailsCloseAction.INSTANCE, violationId.value)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * DetailsCloseAction needs a non-null id, and DetailsOpenAction needs a non-null
     * postActionRequestModel; the !! asserts throw otherwise.
     */
    fun onTriggerEvent(
        event: ViolationDetailsAction,
        id: String? = null,
        postActionRequestModel: PostActionRequestModel? = null
    ) {
        viewModelScope.launch {
            when (event) {
                ViolationDetailsAction.DetailsCloseAction.INSTANCE -> {
                    getViolationsList(id!!)
                }
                ViolationDetailsAction.DetailsOpenAction.INSTANCE -> {
                    addViolationComment(postActionRequestModel!!)
                }
            }
        }
    }
}
