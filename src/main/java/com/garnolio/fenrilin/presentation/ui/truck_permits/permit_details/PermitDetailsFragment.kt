/*
 * Shows one truck permit's details on a Compose screen and lets the user cancel it. The
 * composition reads the view model's language, status, dialog flags and permit data, and copies
 * the status into the base fragment's loading event. Tapping cancel in TicketDetailsView sets the
 * view model's showCancelDialog, and confirming sends NordaVanEvent.CancelTicket. Once the view
 * model's isCancelled state is true, a success dialog opens; its button returns a navigation
 * result and pops the screen. Error messages from the view model appear as snackbars through the
 * scaffold state captured during composition.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.permit_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.NordaVanEntryType
import com.garnolio.marsaBaghush.R
import events.NordaVanEvent
import helpers.prepareScreen
import app.util.SingleLiveEvent
import helpers.refreshScreen
import util.setNavigationResult
import helpers.setupScreen

class PermitDetailsFragment : BaseFragment() {
    private val viewModel: PermitDetailsViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned from rememberScaffoldState on every composition, so it exists only after setContent
     * has composed once; the error observer checks this before using it.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Both flags are the same MutableState objects the view model returned at first composition,
     * so writing through either the field or the view model updates the one shared state.
     */
    private lateinit var showCancelDialog: MutableState<Boolean>
    private lateinit var showDialogWithImg: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the view model's state objects across recompositions, and reading
                // their .value below makes the composition recompose when they change.
                val appLang = remember { viewModel.selectedLanguage }
                val appStatus = remember { viewModel.status }
                scaffoldState = rememberScaffoldState()
                showCancelDialog = remember { viewModel.showCancelDialog }
                showDialogWithImg = remember { viewModel.isCancelled }

                // Publish the current status to the base fragment's event.
                (loadingStatus as SingleLiveEvent<Status>).value = appStatus.value
                FenriLinScaffoldTheme(
                    language = appLang.value,
                    status = appStatus.value,
                    scaffoldState = scaffoldState,
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            // No custom snackbar host content.
                            scaffoldState
                        },
                        content = { padding ->
                            Surface(
                                modifier = Modifier.padding(paddingValues = padding),
                                color = MaterialTheme.colors.primary,
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // The details are drawn only when the status is SUCCESS and
                                    // args is non-null, and the args value is passed through as
                                    // itemCount.
                                    if (appStatus.value == Status.SUCCESS) {
                                        viewModel.args.value?.let {
                                            // showEndDate is true only when the permit's type
                                            // string equals the name of
                                            // NordaVanEntryType.Scheduled; any other type hides
                                            // the end date. The cancel callback ignores its
                                            // argument and only opens the confirm dialog.
                                            TicketDetailsView(
                                                permit = viewModel.permitsData.value,
                                                showEndDate = viewModel.permitsData.value.type == NordaVanEntryType.Scheduled.name,
                                                onCancelTicket = { _ ->
                                                    viewModel.showCancelDialog.value = true

                                                },
                                                itemCount = it
                                            )
                                        }
                                    }
                                }

                                // Dismiss, yes and no all hide the dialog; only yes also sends
                                // CancelTicket, and it hides the dialog before sending the event.
                                if (showCancelDialog.value) {
                                    ComposeConfirmDialog(
                                        title = viewModel.resourceProvider.getString(R.string.truck_permit_cancel_request_dialog_title),
                                        message = "",
                                        positiveLabel = viewModel.resourceProvider.getString(R.string.yes),
                                        negativeLabel = viewModel.resourceProvider.getString(R.string.no),
                                        onDismiss = {
                                            viewModel.showCancelDialog.value = false

                                        },
                                        onPositiveActionClick = {
                                            viewModel.showCancelDialog.value = false
                                            viewModel.onTriggerEvent(NordaVanEvent.CancelTicket)
                                        },
                                        onNegativeActionClick = {
                                            viewModel.showCancelDialog.value = false
                                        },
                                    )
                                }

                                // onDismiss is empty, so only the action button closes this
                                // dialog. It clears the flag, stores Pair(true, args) as the
                                // navigation result and then pops the back stack, so the result is
                                // set before the screen leaves.
                                if (showDialogWithImg.value) {
                                    SimpleInfoDialog(
                                        infoText = this@apply.resources.getString(R.string.reservation_cancel_successful),
                                        onDismiss = {
                                        },
                                        actionText = this@apply.resources.getString(R.string.okay),
                                        onActionClick = {

                                            showDialogWithImg.value = false
                                            setNavigationResult(Pair(true, viewModel.args.value))
                                            this@apply.findNavController().popBackStack()
                                        }
                                    )
                                }
                            }
                        })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume after super.onResume, calling setupScreen before refreshScreen.
        this.setupScreen()
        this.refreshScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer's owner is the fragment rather than the view lifecycle, so it outlives
        // rebuilt views. While flag stays true, prepareScreen and the observer are not run again
        // when the view is recreated, which prevents duplicate snackbars.
        if (!flag) {
            flag = true
            prepareScreen()
            viewModel.errorMessage.observe(
                this,
                Observer {
                    // scaffoldState is lateinit and assigned during composition; a message that
                    // arrives before setContent has composed once is not shown.
                    if (!::scaffoldState.isInitialized) return@Observer
                    // Each error string becomes one snackbar whose action label is the localized
                    // okay text.
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it,
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                    )
                },
            )
        }
    }
}
