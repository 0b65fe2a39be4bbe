/*
 * Loads a community's information of one kind and publishes it with a localized title.
 * onTriggerEvent launches an OnTriggerEventJob, which reads the stored community id and calls
 * getCommunityInfo. That method collects the repository's flow in viewModelScope. It copies each
 * emission's status into status, and on success posts the data paired with a title to infoChannel.
 */
package com.garnolio.fenrilin.presentation.ui.community_info.community_info

import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.common.CommunityInfo
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.CommunityInfoType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import communityinfodomain.BeachRepository

/**
 * @property preferenceHelper This class used to access the local preferences of application
 */
class CommunityInfoViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val resourceProvider: ResourceProvider,
    private val repository: BeachRepository,
    val communitySettings: CommunitySettings
) : ViewModel() {

    /**
     * The initial value is read from preferences once, when the ViewModel is constructed.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * This starts as null, so observers get null until the first successful load.
     */
    val infoChannel = MutableLiveData<Pair<CommunityInfo?, String>>(null)


    /**
     * The method returns once collection is launched. Each call starts another collection, and
     * these all write the same status and infoChannel.
     */
    suspend fun getCommunityInfo(id: String, infoType: String) {
        repository.getCommunityInfo(
            id,
            infoType
        ).onEach {
            // Status is updated for every emission, including non-success ones, before the success
            // check.
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // The raw type string picks the title, so "map" gets the map title; any unmatched
                // string gets an empty title and the data is still posted.
                val title = when (infoType) {
                    "contacts" -> {
                        resourceProvider.getString(R.string.community_info_phone_directory)
                    }

                    "guidelines" -> {
                        resourceProvider.getString(R.string.community_info_community_guidelines)
                    }

                    "map" -> {
                        resourceProvider.getString(R.string.community_info_map)
                    }

                    else -> {
                        ""
                    }
                }
                infoChannel.setValue(Pair(it.data, title))
            }

        }
            .launchIn(viewModelScope)
    }

    /** Opens the community's page of the chosen kind (contacts, guidelines or map). */
    fun onTriggerEvent(infoType: CommunityInfoType) {
        viewModelScope.launch { OnTriggerEventJob(this@CommunityInfoViewModel, infoType)() }
    }
}

private class OnTriggerEventJob(
    private val viewModel: CommunityInfoViewModel,
    private val infoType: CommunityInfoType
) {
    suspend operator fun invoke() {
        // If no community id is stored, !! throws inside the launched coroutine. infoType.value is
        // the string matched by getCommunityInfo.
        viewModel.getCommunityInfo(viewModel.preferenceHelper.getCommunityId()!!, infoType.value)
    }
}
