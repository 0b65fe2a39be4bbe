/*
 * Shows one event's details as Compose content inside a fragment, with its state held in
 * EventDetailsViewModel. On each composition it reads the language, loading status and error state
 * from the view model, copies the status into the inherited loadingStatus, and renders the event
 * inside a themed Scaffold. URL clicks open the link through the platform URI handler, and image
 * clicks navigate to an image preview. An error state raises a dialog that clears the error and
 * leaves the screen. onViewCreated starts observing the loading status once the view exists.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.event.EventDetailsFragmentBase
import app.event.ImagePreviewDirections
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class EventDetailsFragment : EventDetailsFragmentBase() {

    /**
     * Assigned during each composition of the content below, so reading it before the first
     * composition throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and is shared by every recomposition.
     */
    private val viewModel: EventDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The ComposeView built in this lambda is its last expression, and it is what
        // attachComposeView receives.
        return attachComposeView {
            val composeView = ComposeView(requireContext())
            composeView.setContent {

                // remember keeps the same holder objects across recompositions, and reading their
                // value below is what ties recomposition to changes in them.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                val errorState = remember { viewModel.errorState }
                val uriHandler = LocalUriHandler.current

                scaffoldState = rememberScaffoldState()
                // Runs on every composition pass, so loadingStatus follows status each time the
                // content recomposes after a status change.
                loadingStatus.value = status.value
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                        content = { padding ->
                            Surface(color = MaterialTheme.colors.surface) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(padding),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // For an image click, the preview gets all of the event's
                                        // images as an array plus the value the click passes in. A
                                        // missing event or a missing image list yields an empty
                                        // array.
                                        EventDetailsView(
                                            event = viewModel.event,
                                            onUrlClick = {
                                                if (!it.isNullOrEmpty()) {
                                                    // Null or empty links are skipped rather than passed
                                                    // to openUri.
                                                    uriHandler.openUri(it)
                                                }
                                            },
                                            onImageClick = {
                                                composeView.findNavController()
                                                    .navigate(
                                                        ImagePreviewDirections(
                                                            viewModel.event.value?.images.orEmpty()
                                                                .toTypedArray(),
                                                            it
                                                        )
                                                    )
                                            }
                                        )
                                        // first decides whether the dialog is shown and second
                                        // holds its message, which is shown as an empty string
                                        // when null.
                                        if (errorState.value.first) {
                                            // Confirming and dismissing both reset errorState to
                                            // (false, null) before navigating up, so the dialog
                                            // does not reappear if this screen composes again.
                                            SimpleInfoDialog(
                                                infoText = errorState.value.second.orEmpty(),
                                                actionText = stringResource(R.string.okay),
                                                onActionClick = {
                                                    viewModel.errorState.value = Pair(false, null)
                                                    composeView.findNavController().navigateUp()
                                                },
                                                onDismiss = {
                                                    viewModel.errorState.value = Pair(false, null)
                                                    composeView.findNavController().navigateUp()
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
            composeView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts watching the loading status only after onCreateView has returned the ComposeView
        // and the view exists.
        observeLoadingStatus()
    }
}
