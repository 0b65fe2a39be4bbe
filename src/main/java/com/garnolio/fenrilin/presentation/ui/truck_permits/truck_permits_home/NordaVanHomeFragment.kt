/*
 * Shows the truck permit listing screen as a Compose tree hosted in a fragment, and routes its
 * callbacks to NordaVanHomeViewModel or to navigation. View-model state flows into
 * TicketsListingViewCompose, and its callbacks send TruckPermitsEvent values, switch listingMode,
 * open the access-denied dialog, or navigate with the selected unit. The composition assigns
 * scaffoldState and showInfoDialog, and the error observer set up in onViewCreated reads
 * scaffoldState to show snackbars. A positive confirmation result, observed once the view exists,
 * reloads either the active or the history permits depending on its request id.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import event.TruckPermitsEvent
import app.nordavan.InjectableNordaVanHomeFragment
import app.nordavan.NavigateToCreatePermitAction
import app.nordavan.NavigateToTicketDetailsAction
import app.util.SingleLiveEvent
import app.util.StringUtils
import util.observeToConfirmation

/**
 * All screen state lives in the view model; the fragment itself keeps only the Compose handles and
 * the confirmation LiveData.
 */
class NordaVanHomeFragment : InjectableNordaVanHomeFragment() {

    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; the snackbar observer checks isInitialized for that
     * reason.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Set by the two click callbacks and read by the dialog block; it is re-created whenever a new
     * ComposeView is composed, so the dialog starts hidden after the view is recreated.
     */
    lateinit var showInfoDialog: MutableState<Boolean>

    /**
     * The viewModels() delegate scopes the view model to this fragment, so its state outlives view
     * recreation while the Compose handles above do not.
     */
    private val viewModel: NordaVanHomeViewModel by viewModels()

    /**
     * Stays null until onViewCreated assigns it, and the observer block runs only if
     * observeToConfirmation returned a non-null value.
     */
    var confirmationResult: MutableLiveData<Pair<Boolean, Int>>? = null

    /**
     * Receives the fragment's lifecycleScope rather than the view lifecycle owner's scope.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Reading .value on these remembered state holders inside the composition is
                    // what makes the screen recompose when the view model changes language or
                    // status.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }

                    // rememberScaffoldState returns the same instance on every recomposition, so
                    // this reassignment keeps the field pointing at the state the Scaffold
                    // actually uses.
                    scaffoldState = rememberScaffoldState()
                    showInfoDialog = remember { mutableStateOf(false) }

                    // Forward the current status to the shared status event
                    loadingStatus.value = status.value

                    FenriLinTheme(selectedLanguage.value, status.value, scaffoldState) {
                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState },
                            content = {
                                Surface(
                                    Modifier.padding(it),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(Modifier.fillMaxSize()) {
                                        Column {
                                            // The lambdas are positional: the first sends Init,
                                            // the second validates the unit selection, the third
                                            // takes a tab index, the fourth handles creating a
                                            // permit, and the fifth receives the permit data and
                                            // id of a tapped ticket.
                                            TicketsListingViewCompose(viewModel.status,
                                                viewModel.activeTickets, viewModel.historyTickets,
                                                viewModel.selectedUnitName, viewModel.selectedUnitIndex,
                                                viewModel.unitNames, viewModel.unitError,
                                                { viewModel.onTriggerEvent(TruckPermitsEvent.Init) },
                                                { viewModel.validateUnitSelection() }, {
                                                    // Tab callback: re-selecting the current tab does
                                                    // nothing, and only tabs 0 and 1 are handled, so any
                                                    // other index leaves listingMode unchanged.
                                                    if (it != viewModel.listingMode) {
                                                        if (it == 0) {
                                                            // listingMode changes even when no unit is selected,
                                                            // so the tab switch is kept and a later load can
                                                            // follow the new mode.
                                                            viewModel.listingMode = 0
                                                            // Tab 0 loads the active permits only when a unit is
                                                            // actually selected, so switching tabs with the
                                                            // default Unit() sends no event.
                                                            if (viewModel.selectedUnit.value != Unit()) {
                                                                viewModel.onTriggerEvent(TruckPermitsEvent.Active)
                                                            }
                                                        } else if (it == 1) {
                                                            viewModel.listingMode = 1
                                                            // Tab 1 loads the history only when a unit other
                                                            // than the default Unit() is selected.
                                                            if (viewModel.selectedUnit.value != Unit()) {
                                                                viewModel.onTriggerEvent(TruckPermitsEvent.History)
                                                            }
                                                        }
                                                    }
                                                }, {
                                                    // A user whose unit may not open permits (financially
                                                    // blocked) gets the access-denied dialog instead of
                                                    // navigation, for both creating a permit and opening
                                                    // ticket details.
                                                    if (!viewModel.nordaVanEnabled.value) {
                                                        // Flipping this state makes the block below render
                                                        // SimpleInfoDialog on the next recomposition.
                                                        showInfoDialog.value = true
                                                    } else {
                                                        // Navigation to create a permit happens only when
                                                        // the unit selection has no error.
                                                        if (!viewModel.unitError.value.first) {
                                                            // The selected unit travels as the navigation
                                                            // argument, so the create screen works on the same
                                                            // unit shown here.
                                                            val action = NavigateToCreatePermitAction(viewModel.selectedUnit.value)
                                                            findNavController().navigate(action)
                                                        }
                                                    }
                                                }, { permitData: String, permitId: Int ->
                                                    if (!viewModel.nordaVanEnabled.value) {
                                                        showInfoDialog.value = true
                                                    } else {
                                                        // Arguments go in the order permit data, selected
                                                        // unit, permit id; unlike the create path, no
                                                        // unit-error check is made here.
                                                        val action = NavigateToTicketDetailsAction(
                                                            permitData,
                                                            viewModel.selectedUnit.value,
                                                            permitId
                                                        )
                                                        findNavController().navigate(action)
                                                    }
                                                })
                                        }

                                        // The action button does nothing; only dismissal hides the
                                        // dialog, and it also pops this fragment, so a blocked
                                        // user leaves the screen.
                                        if (showInfoDialog.value) {
                                            SimpleInfoDialog(
                                                detail = viewModel.resourceProvider.getString(R.string.access_denied),
                                                infoText = stringResource(R.string.requests_financial_blocked_text),
                                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                onActionClick = { },
                                                onDismiss = {
                                                    showInfoDialog.value = false
                                                    findNavController().popBackStack()
                                                })
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, not only on first creation, with prepareScreen always
     * called before refreshScreen.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is true after this line whatever its earlier value was.
        if (!flag) {
            flag = true
        }
        // Registered on every view creation, because view observers are tied to viewLifecycleOwner
        // and end with the view.
        confirmationResult = observeToConfirmation<Int>()
        observeLoadingStatus()
        // This uses scaffoldState, which is only assigned once setContent composes; an error
        // delivered before the first composition is not shown.
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            if (!::scaffoldState.isInitialized) return@observe
            // Every error message emitted by the view model becomes a snackbar whose action label
            // is the localized okay text.
            snackBarController.showSnackBar(
                scaffoldState = scaffoldState,
                message = it,
                actionLabel = viewModel.resourceProvider.getString(R.string.okay)
            )
        })

        // Destructures each result as (isPositiveButton, requestId); a negative answer triggers
        // nothing, for example (true, 0) sends Active, (true, 3) sends History, and (false, 0) is
        // ignored.
        confirmationResult?.let { dialogLiveData ->
            dialogLiveData.observe(
                viewLifecycleOwner,
                { (isPositiveButton, requestId) ->
                    if (isPositiveButton) {
                        // requestId 0 reloads the active tab and any other id the history tab,
                        // matching the two tab indexes.
                        if (requestId == 0) viewModel.onTriggerEvent(TruckPermitsEvent.Active)
                        else viewModel.onTriggerEvent(TruckPermitsEvent.History)
                        confirmationResult = null
                    }
                })
        }

    }
}
