/*
 * Shows the add-services screen as a Compose UI inside a Fragment, fed entirely by the
 * activity-scoped ServicesViewModel. The screen reads the ViewModel's state, renders the service
 * list through AddServicesView, and sends taps back as ViewModel calls or navigation. Two overlays
 * sit on top of the list: an item-info dialog driven by pendingLocationState and a leave-screen
 * confirmation driven by isSubmitting. On the first view creation, onViewCreated logs an analytics
 * event and triggers the initial ServicesAction.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_services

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
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ServiceItemDialog
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.base.BaseFragment

class AddServicesFragment : BaseFragment() {

    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with any
     * other fragment of the activity that uses activityViewModels.
     */
    private val viewModel: ServicesViewModel by activityViewModels()
    private val snackbarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on every composition, but rememberScaffoldState hands back the same instance each
     * time, so the field keeps pointing at one state object.
     */
    private lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lambda builds the ComposeView, and attachComposeView receives it as the fragment's
        // root view.
        return attachComposeView {

            ComposeView(requireContext()).apply {
                setContent {

                    // Only the state holders are remembered, not their values. Reading .value
                    // below still recomposes when the language or status changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()

                    // Runs on every recomposition, pushing the current status into loadingStatus.
                    // That is the value observed after observeLoadingStatus is called in
                    // onViewCreated.
                    loadingStatus.postValue(status.value)

                    // The Pair's first value says whether the info dialog is open, and the second
                    // holds the item it describes.
                    val pairState = viewModel.pendingLocationState
                    val isSubmitting = viewModel.isSubmitting

                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,

                            snackbarHost = {
                                scaffoldState
                            }
                        ) { paddingValues ->
                            Surface(color = MaterialTheme.colors.background, modifier = Modifier.padding(paddingValues)) {

                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // All data comes straight from the ViewModel. Quantity
                                        // changes pass the previous quantity so updateItemQuantity
                                        // can work from both the old and new counts.
                                        AddServicesView(

                                            apiStatus = viewModel.status,
                                            services = viewModel.serviceItems,
                                            cartItems = viewModel.orderItems,
                                            selectedService = viewModel.selectedService,
                                            onViewCartClick = {

                                                viewModel.logAnalyticsEvent("Proceed To Service Cart")
                                                findNavController().navigate(R.id.navigateToServiceCartsFragment, Bundle(), null)
                                            },
                                            onShowInfoClick = { item ->
                                                viewModel.pendingLocationState.value = Pair(true, item)
                                            },
                                            onUpdateQty = { itemService, quantity, previousQuantity ->
                                                viewModel.updateItemQuantity(
                                                    itemService,
                                                    quantity,
                                                    previousQuantity
                                                )
                                            },
                                            isSelected = viewModel.unit?.warranty
                                        )
                                    }

                                    // The info-click callback above opens this dialog by setting
                                    // Pair(true, item), so the dialog's text comes from that
                                    // item's titleName, description and cost.
                                    if (pairState.value.first) {
                                        ServiceItemDialog(
                                            primaryText = pairState.value.second?.titleName,
                                            secondaryText = pairState.value.second?.description,
                                            tertiaryText = pairState.value.second?.cost,
                                            {
                                                // Clearing the item along with the flag leaves no
                                                // stale item behind. The next open always supplies
                                                // its own item.
                                                viewModel.pendingLocationState.value = Pair(false, null)
                                            }
                                        )
                                    }

                                    // While isSubmitting is true, the confirmation stays on
                                    // screen. Because onDismiss does nothing, only the two buttons
                                    // below can close it.
                                    if (isSubmitting.value){
                                        // OK resets the flag before finishing the whole activity,
                                        // not just this fragment. Cancel only resets the flag,
                                        // which hides the dialog on the next recomposition.
                                        ComposeConfirmDialog(
                                            title = stringResource(R.string.add_service_back_pressed_title),
                                            message = stringResource(R.string.add_service_back_pressed_message),
                                            positiveLabel = stringResource(R.string.okay),
                                            negativeLabel = stringResource(R.string.cancel),
                                            onDismiss = {},

                                            onPositiveActionClick = {
                                                viewModel.isSubmitting.value = false
                                                requireActivity().finish()
                                            },
                                            onNegativeActionClick = {
                                                viewModel.isSubmitting.value = false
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag stops the "New Service" event and ServicesEventsTwo from firing again each
        // time the view is recreated, such as on return from the cart screen.
        if (!flag) {
            flag = true
            viewModel.logAnalyticsEvent("New Service")
            viewModel.onTriggerEvent(ServicesAction.ServicesActionTwo)
        }
        // Starts watching loadingStatus, which the composition above updates with each status
        // change.
        observeLoadingStatus()
    }
}
