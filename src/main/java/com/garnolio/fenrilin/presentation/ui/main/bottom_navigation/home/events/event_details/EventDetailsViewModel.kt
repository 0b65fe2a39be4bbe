/*
 * Loads one event's details for a screen and exposes them as Compose state. On creation it picks
 * an id from saved state and subscribes to the repository's flow of results. It mirrors each
 * emission's status, and on success it publishes the event with its title chosen by the stored
 * language. Failed or error emissions set errorState with the message.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import social.SocialRepository
import javax.inject.Inject

@HiltViewModel
class EventDetailsViewModel @Inject constructor(
    preferencesManagerUseCase: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val socialRepository: SocialRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Updated on every emission, not just the last, so it follows loading as well as the final
     * result.
     */
    val status = mutableStateOf(Status.DEFAULT)
    val language = mutableStateOf(preferencesManagerUseCase.selectedLanguage)
    /**
     * Read once at construction and null when the navigation argument is absent.
     */
    private val eventId = savedStateHandle.get<String>("eventId")
    val event = mutableStateOf<Event?>(null)
    val errorState = mutableStateOf<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * The "-1" default marks that no item_id was passed, which getEventDetails checks for.
     */
    val itemId: MutableLiveData<String> =
        savedStateHandle.getLiveData("item_id", "-1")

    init {
        val isFormNotification = savedStateHandle.get<Boolean>("is_form_notification")
        val itemType = PostType.ISSUE
        savedStateHandle.getLiveData("item_type", "event")
        val tempIsFormNotification = isFormNotification == true
        getEventDetails()
    }

    /**
     * The outer launch only starts collection via launchIn, so its Job finishes at once while the
     * flow keeps being collected in viewModelScope until the ViewModel is cleared.
     */
    private fun getEventDetails() = viewModelScope.launch {
        // Falls back to the navigation argument when no item id was passed
        val tempId = if (itemId.value == "-1") eventId else itemId.value
        socialRepository.getEventDetails(tempId).onEach {
            status.value = it.status
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.event?.let { tempEvent ->
                        tempEvent.apply {
                            // Mutates the fetched Event in place so postTitle, which the screen
                            // shows, is set before publishing; Arabic or any non-English language
                            // uses postTitleAr, falling back to postTitle when it is null.
                            postTitle =
                                if (language.value == Language.ENGLISH) tempEvent.postTitle else (tempEvent.postTitleAr
                                    ?: tempEvent.postTitle)
                        }
                        // Set only when the success payload holds an event; a success without one
                        // leaves the previous value.
                        event.value = tempEvent
                    }
                }

                // FAILED and ERROR are handled alike; any other status only updates status.
                Status.FAILED,
                Status.ERROR -> errorState.value = Pair(true, it.message)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }
}
