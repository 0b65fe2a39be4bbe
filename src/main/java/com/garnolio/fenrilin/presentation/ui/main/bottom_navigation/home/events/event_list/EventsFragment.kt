/*
 * Shows the events list as a Compose screen inside a Fragment and opens an event's details when
 * one is picked. The fragment builds a ComposeView whose content reads state from a Hilt-provided
 * view model and reformats the month keys of the event map for display before handing them to
 * EventsView. On each composition the screen also stores its scaffold state on the fragment and
 * copies the current status into the base class's loadingStatus. A load error shows a dialog, and
 * either of its actions clears the error and pops the back stack.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import events.EventsFragmentBase
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventsFragment : EventsFragmentBase() {

    private val viewModel: EventsViewModel by viewModels()
    /**
     * Assigned in each composition of EventsScreen, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        // requireContext is used because onCreateView only runs while the fragment is attached.
        ComposeView(requireContext()).apply { setContent { EventsScreen(this@EventsFragment) } }
    }

    @Composable
    private fun EventsScreen(fragment: EventsFragment) {
        val viewModel = fragment.viewModel
        // remember keeps the same state object across recompositions, and reading it through by
        // means a change to the value triggers recomposition.
        val selectedLanguage by remember { viewModel.selectedLanguage }
        val status by remember { viewModel.status }
        remember { viewModel.dateAndTimeUtils }
        val loadError by remember { viewModel.loadError }
        val scaffoldState = rememberScaffoldState()
        fragment.scaffoldState = scaffoldState
        // The status is pushed into the shared loadingStatus again on every recomposition.
        fragment.loadingStatus.value = status
        FenriLinScaffoldTheme(
            language = selectedLanguage,
            scaffoldState = scaffoldState,
            status = status
        ) {
            Scaffold(scaffoldState = scaffoldState, snackbarHost = { fragment.scaffoldState }, content = { paddingValues ->
                Surface(color = MaterialTheme.colors.background) {
                    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                        Column {
                            // re structure to have each event date assigned to it respective events
                            // this should be done in view model
                            val formattedEventsList = viewModel.events.value?.entries?.associate {
                                // Each yyyy-MM key is rewritten as a full month name and year,
                                // while its event list stays the same. If two keys format to the
                                // same text, associate keeps the last one. If events is null, null
                                // is passed on.
                                app.util.DateAndTimeUtils.convertDateFormat(
                                    it.key,
                                    "yyyy-MM",
                                    "MMMM yyyy"
                                ) to it.value
                            }
                            // The lambda gets the chosen event's id and passes it to the details
                            // destination under the "eventId" argument.
                            EventsView(
                                events = formattedEventsList,
                                navigateToEventDetails = {
                                    fragment.findNavController().navigate(
                                        R.id.navigateToEventDetails,
                                        bundleOf("eventId" to it)
                                    )
                                })
                            // The first value of the pair is the flag that shows the dialog. A
                            // null message is shown as empty text.
                            if (loadError.first) {
                                SimpleInfoDialog(
                                    infoText = loadError.second ?: "",
                                    actionText = stringResource(id = R.string.okay),
                                    onActionClick = {
                                        viewModel.loadError.value = Pair(false, null)
                                        fragment.findNavController().popBackStack()
                                    },
                                    onDismiss = {
                                        viewModel.loadError.value = Pair(false, null)
                                        fragment.findNavController().popBackStack()
                                    })
                            }
                        }
                    }
                }
            },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeLoadingStatus is called after super, once the view exists.
        observeLoadingStatus()
    }
}
