/*
 * Holds the listing state as Compose state so the UI recomposes on change: selected language, load
 * status, banner URL and the beach list. onTriggerEvent starts collecting the repository flow.
 * Each emission sets the status, and success also refreshes the banner and list.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.listing

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import com.garnolio.fenrilin.domain.common.Beach
import com.garnolio.fenrilin.domain.common.LanriNor
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import communityinfodomain.BeachRepository
import javax.inject.Inject

class LanriNorViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val repository: BeachRepository,
    analytics: AnalyticsLogger,
) : ViewModel() {

    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val bannerUrl = mutableStateOf<String?>(null)
    val beaches = SnapshotStateList<Beach>()

    /**
     * launchIn starts the collection in viewModelScope and returns at once, so collection lasts
     * until the ViewModel is cleared. Each call starts another independent collection.
     */
    suspend fun getBeachPassesInvites() {
        repository.getLanriNor().onEach { result ->

            status.value = result.status
            when (result.status) {
                Status.SUCCESS -> {
                    (result.data as LanriNor?)?.let {
                        // A missing banner or URL keeps the previous banner value.
                        it.banner?.resized_300Url?.let {
                            bannerUrl.value = it
                        }

                        it.data?.let {
                            // Clearing and refilling the same list replaces its contents in place
                            // for observers. Null data keeps the previous beaches.
                            beaches.clear()
                            beaches.addAll(it)
                        }
                    }


                }

                else -> {}
            }

        }.launchIn(viewModelScope)
    }

    fun onTriggerEvent() {
        viewModelScope.launch {
            getBeachPassesInvites()
        }
    }


}
