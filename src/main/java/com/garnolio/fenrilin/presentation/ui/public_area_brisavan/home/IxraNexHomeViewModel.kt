/*
 * Holds the Compose state for the home screen: the selected language, a load status and the home
 * model. Creating the view model starts collecting the repository's home flow in viewModelScope.
 * Each emission updates status and may replace the model, and composables read both.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home

import com.garnolio.fenrilin.utils.Language
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.public_area.brisavan.IxraNexHome
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import publicareadomain.IxraNexRepository as PublicAreaRepository

@HiltViewModel
class IxraNexHomeViewModel
    @Inject
    constructor(
        preferenceHelper: PreferenceHelper,
        resourceProvider: ResourceProvider,
        private val repository: PublicAreaRepository,
    ) : ViewModel() {
        // The language is copied from preferences once, at construction.
        val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

        // Stays DEFAULT until the repository flow emits its first result.
        val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)

        // An empty IxraNexHome is shown until the first successful emission replaces it.
        val ixraNexHome: MutableState<IxraNexHome> = mutableStateOf(IxraNexHome())

        init {
            // The suspend call needs a coroutine. It returns as soon as the flow collection has
            // been launched.
            viewModelScope.launch {
                getBrisavanHomeIxraNex()
            }
        }

        private suspend fun getBrisavanHomeIxraNex() {
            // onEach with launchIn starts its own collection job, which is cancelled when
            // viewModelScope ends. The status changes on every emission, not just on success.
            repository.getBrisavanHomeIxraNex().onEach {
                status.value = it.status
                // Data replaces the current value only on SUCCESS with non-null data; otherwise
                // the previous or default IxraNexHome stays in place.
                if (it.status == Status.SUCCESS) {
                    it.data?.let { model ->
                        ixraNexHome.value = model
                    }
                }
            }.launchIn(viewModelScope)
        }
    }
