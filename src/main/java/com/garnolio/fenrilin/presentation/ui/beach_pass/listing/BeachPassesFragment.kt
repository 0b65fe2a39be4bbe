/*
 * Shows the user's beach passes as a Compose screen inside a fragment, and sends list taps to
 * navigation, analytics or deletion. Taps become events on BeachPassesViewModel, and the data the
 * list draws comes back from it. Deleting takes a path through shared state: the row callback sets
 * the view model's isLoading, the isLoading observer opens the confirm dialog, and confirming
 * sends the remove event. The invites are first requested in onViewCreated, after the composable
 * content has been set up in onCreateView.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.listing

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.valtato.navigation.HiltBeachPassesFragment
import valtato.NavigateToQrAction
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.inject.valtato.ValtaToEvent
import helpers.handleResume
import helpers.updateOnResume

/**
 * Hilt injects this fragment, and the view model comes from the fragment-scoped viewModels
 * delegate, so it lasts across configuration changes while the Compose state below is rebuilt.
 */
@AndroidEntryPoint
class BeachPassesFragment : HiltBeachPassesFragment() {
    private val viewModel: BeachPassesViewModel by viewModels()
    /**
     * Assigned only inside setContent, so it must not be read before the first composition has
     * run, or lateinit access throws; the isLoading observer and the dialog both write it.
     */
    private lateinit var showDeleteDialog: MutableState<Boolean>
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>

    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // The delegated reads subscribe this composition to the view model's state
                    // holders, so a language or status change recomposes the theme.
                    val lang by remember {
                        viewModel.selectedLanguage
                    }
                    val status by remember {
                        viewModel.status
                    }
                    // rememberScaffoldState keeps the same instance across recompositions, so the
                    // field is reassigned the same object on each pass.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }
                    showDeleteDialog = remember { mutableStateOf(false) }
                    // Copies the latest status into the inherited loadingStatus on every
                    // recomposition, which observeLoadingStatus can then react to.
                    loadingStatus.value = status
                    FenriLinScaffoldTheme(
                        lang,
                        status,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState })
                        { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {

                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {

                                    Column {
                                        // Receives the view model's invite and status holders
                                        // directly rather than unwrapped values, so the list
                                        // recomposes on its own when they change.
                                        BeachPassesView(
                                            viewModel.valtaToInvites,
                                            viewModel.status,
                                            onCreateValtaToClick = {
                                                viewModel.analytics.run {
                                                    // Logs the analytics event before navigating, so the
                                                    // event is recorded even though the fragment is left
                                                    // right after; the destination gets an empty Bundle.
                                                    this.logEvent(
                                                        "New Beach Pass",
                                                        "Beach Pass"
                                                    )
                                                }
                                                findNavController().navigate(
                                                    R.id.navigateToCreateValtaToFragment,
                                                    Bundle()
                                                )
                                            },
                                            onValtaToClick = {
                                                findNavController()
                                                    .navigate(
                                                        NavigateToQrAction(
                                                            it!!
                                                        )
                                                    )


                                            },
                                            onDeleteValtaToClick = {
                                                it?.run {
                                                    // A null id leaves the previous selection in place,
                                                    // yet isLoading is still set to true below, so the
                                                    // dialog can open for an earlier selected invite.
                                                    viewModel.selectedInviteId =
                                                        this
                                                }
                                                viewModel.isLoading.value = true

                                                viewModel.analytics.run {
                                                    this.logEvent(
                                                        "Remove Beach Pass",
                                                        "Beach Pass"
                                                    )
                                                }
                                            }

                                        )
                                    }

                                    // A true isLoading from the observer sets this flag, so
                                    // setting isLoading in the delete callback is what opens the
                                    // dialog.
                                    if (showDeleteDialog.value) {
                                        // onDismiss is empty, so tapping outside or pressing back
                                        // does not close the dialog; only the two buttons clear
                                        // the flag.
                                        ComposeConfirmDialog(
                                            viewModel.resourceProvider.getString(
                                                R.string.beach_pass_delete_dialog_message
                                            ),
                                            null,
                                            viewModel.resourceProvider.getString(
                                                R.string.okay
                                            ),
                                            viewModel.resourceProvider.getString(
                                                R.string.cancel
                                            ),
                                            onDismiss = {},
                                            onNegativeActionClick = {
                                                showDeleteDialog.value = false
                                            },
                                            onPositiveActionClick = {
                                                showDeleteDialog.value = false
                                                viewModel.onTriggerEvent(ValtaToEvent.RemoveValtaToInvite)
                                            }
                                        )
                                    }
                                }

                            }
                        }
                    }


                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both helpers run after super.onResume, so the base fragment has resumed before they run.
        handleResume()
        updateOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the inherited flag on the first view creation; later view recreations find it
        // already true and skip the assignment.
        if (!flag) {
            flag = true
        }
        // Asks for the invite list each time the view is created, including after returning from
        // the back stack.
        viewModel.onTriggerEvent(ValtaToEvent.GetValtaToInvites)
        observeLoadingStatus()

        // Bound to viewLifecycleOwner so the observer stops with the view. Only a true value
        // changes the dialog, so a false value leaves it as it is and closing is left to the
        // dialog buttons.
        viewModel.isLoading.observe(viewLifecycleOwner)
        {
            if (it) {
                showDeleteDialog.value = it
            }
        }

    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
