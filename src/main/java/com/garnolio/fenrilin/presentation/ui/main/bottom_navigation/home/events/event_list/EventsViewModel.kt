/*
 * Loads events from the social repository when the ViewModel is created and exposes the result as
 * Compose state: the latest status, events grouped by start month, and an error flag with its
 * message. Each emission from the repository flow updates status first. It then fills events on
 * success, or loadError on failure or error.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list

import androidx.compose.runtime.mutableStateOf
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import social.SocialRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.TreeMap
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope

class EventsViewModel @Inject constructor(
    preferencesManagerUseCase: PreferenceHelper,
    private val socialRepository: SocialRepository,
    resourceProvider: ResourceProvider,
    val dateAndTimeUtils: DateAndTimeUtils
) :
    ViewModel(), LifecycleObserver {

    val status = mutableStateOf(Status.DEFAULT)
    val selectedLanguage = mutableStateOf(preferencesManagerUseCase.selectedLanguage)
    /**
     * This stays null until a success emission carries at least one event, and its keys are
     * year-month strings.
     */
    val events = mutableStateOf<Map<String, List<Event>>?>(null)
    /**
     * The first value says whether loading failed, and the second carries the message from the
     * failing emission, which may be null.
     */
    val loadError = mutableStateOf<Pair<Boolean, String?>>(Pair(false, null))

    init {
        // launchIn starts its own collector in viewModelScope, so collection stops when the
        // ViewModel is cleared.
        viewModelScope.launch {
            socialRepository.getEvents().onEach {
                status.value = it.status
                when (it.status) {
                    Status.SUCCESS -> {
                        // Events grouped by start month, keys sorted
                        val map =
                            TreeMap<String, MutableList<Event>>().also { it.putAll(arrayOf()) }
                        it.data?.events?.forEach { item ->
                            val key =
                                dateAndTimeUtils.formatDateDefault(item.startDate, "yyyy-MM")
                            // Because keys are the zero-padded year followed by the month, the
                            // TreeMap's string order matches calendar order, so a month 09 key
                            // sorts ahead of month 10 of the same year.
                            map.computeIfAbsent(key) { mutableListOf() }?.add(item)
                            events.value = map
                        }
                    }
                    Status.DEFAULT -> {

                    }
                    Status.FAILED -> {
                        loadError.value = Pair(true, it.message)
                    }
                    Status.ERROR -> {
                        loadError.value = Pair(true, it.message)
                    }
                    else -> {

                    }
                }
            }.launchIn(viewModelScope)
        }
    }
}
