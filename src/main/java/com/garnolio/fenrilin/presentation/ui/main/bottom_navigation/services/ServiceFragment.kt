/*
 * Shows the services screen as a Compose view inside a fragment and turns its user actions into
 * ServicesViewModel events. The composition reads list, paging and unit state from the view model
 * and passes callbacks that start loading, paging and selection. A selection writes
 * pendingSelection, and the observers registered in setListeners turn that into either an
 * access-denied dialog or a launch of ServicesActivity. Item taps go through resultBundle, which
 * is observed the same way. onResume reloads the open or closed list once when a stored marker
 * asks for it, then clears the marker.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import launcher.openActivity as startActivity
import kotlinx.coroutines.flow.asStateFlow
import app.util.SingleLiveEvent

class ServiceFragment : app.hilt.service.ServiceFragmentBase() {

    val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and kept across configuration
     * changes; the composition and the observers share this one instance.
     */
    val viewModel: ServicesViewModel by viewModels()
    /**
     * Assigned on every composition from rememberScaffoldState(), so it can only be read after the
     * content has been composed at least once.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Assigned only inside setContent, yet the pendingSelection observer writes it, so that
     * observer relies on the first composition having already run. The dialog at the end of the
     * composition is shown while it is true.
     */
    lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same state holders across recompositions; their values are
                // read below, so changes to them still trigger recomposition.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                scaffoldState = rememberScaffoldState()
                showDialog = remember {
                    mutableStateOf(false)
                }
                // Copies the view model's status into the base class's loadingStatus on each
                // recomposition, keeping the two in step.
                loadingStatus.value = status.value

                FenriLinTheme(
                    language.value,
                    status.value,
                    scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                val currentDestination = findNavController()
                                    .currentDestination

                                // False only while the request-details destination is current,
                                // which hides this content behind it. The !! makes a null current
                                // destination throw, so the navigation graph must have a
                                // destination whenever this composes.
                                val showContent =
                                    !(currentDestination?.id?.equals(R.id.navigation_services_request_details)!!)

                                // Arguments are positional: each tab gets its list, page state,
                                // page index, page size and the same formStateFlow state, so the
                                // order of the values and lambdas below must match ServiceView's
                                // parameters exactly.
                                ServiceView(
                                    viewModel.selectedUnitName,
                                    viewModel.selectedUnitIndex,
                                    viewModel.unitNames,
                                    viewModel.selectUnitHint,
                                    viewModel.unitsLoading,
                                    viewModel.services,
                                    viewModel.openServicesList,
                                    viewModel.openServices,
                                    viewModel.openPageIndex,
                                    viewModel.openPageSize,
                                    viewModel.formStateFlow.asStateFlow().collectAsState(),
                                    viewModel.closedServicesList,
                                    viewModel.closedServices,
                                    viewModel.closedPageIndex,
                                    viewModel.closedPageSize,
                                    viewModel.formStateFlow.asStateFlow().collectAsState(),
                                    viewModel.preferenceHelper.selectedLanguage.code,
                                    showContent,
                                    {
                                        // Categories load, and the event is logged, only while the
                                        // list is empty, so returning to the tab neither refetches
                                        // nor logs again.
                                        if (viewModel.services.isEmpty()) {
                                            viewModel.trackEvent("View Services Categories")
                                            viewModel.onTriggerEvent(ServiceState.ListingServices)
                                        }
                                    },
                                    {
                                        // A null maxCapacity marks a list that has never been
                                        // fetched: the first page is requested only when the list
                                        // is empty and no response has set a capacity, so an empty
                                        // result that did set one is not requested again.
                                        if (viewModel.openServicesList.isEmpty() && viewModel.openServices.value.maxCapacity == null) {
                                            viewModel.onTriggerEvent(ServiceState.OpenServices)
                                        }
                                    },
                                    {
                                        // Same guard as the open list, applied to the closed
                                        // services.
                                        if (viewModel.closedServicesList.isEmpty() && viewModel.closedServices.value.maxCapacity == null) {
                                            viewModel.onTriggerEvent(ServiceState.ClosedServices)
                                        }
                                    },
                                    { viewModel.onTriggerEvent(ServiceState.ListingUnits) },
                                    { viewModel.updateSelectedUnitHint() },
                                    { item ->
                                        viewModel.updateSelectedUnitHint()
                                        val model = viewModel
                                        // Selection is ignored while selectUnitHint's first value is
                                        // true (no unit chosen yet), so such a tap neither changes
                                        // selectedService nor opens anything.
                                        if (!model.selectUnitHint.value.first && !model.selectUnitHint.value.first) {
                                            // The tapped service is stored first so that both the
                                            // delivery check below and the later ServicesActivity
                                            // launch read it.
                                            model.selectedService.value = item
                                            // Units with an outstanding financial block cannot request services
                                            if (model.financialBlockSettings.canRequestService() && model.selectedUnit.value.financialBlock != 0) {
                                                // The message is set before pendingSelection so the
                                                // dialog opened by the observer already has its
                                                // text.
                                                model.dialogMessage.value =
                                                    model.resourceProvider.getString(R.string.requests_financial_blocked_text)
                                                model.pendingSelection.value = Pair("unit_delivery_status", false)
                                            } else {
                                                // Matches the service's delivery flag against the
                                                // unit's delivery status. For example, flag "1" with
                                                // status "0" is refused with the delivered-unit
                                                // message, while flag "1" with status null passes.
                                                // Flag "0" passes only for status "0", so a null
                                                // status is refused. "-1" or any other flag always
                                                // passes.
                                                val pair = when (model.selectedService.value.unitDeliveryFlag) {
                                                    "1" -> if (model.selectedUnit.value.unitDeliveryStatus != "1" && model.selectedUnit.value.unitDeliveryStatus != null) {
                                                        model.dialogMessage.value =
                                                            model.resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                                        Pair("unit_delivery_status", false)
                                                    } else {
                                                        Pair("unit_delivery_status", true)
                                                    }
                                                    "0" -> if (model.selectedUnit.value.unitDeliveryStatus == "0") {
                                                        Pair("unit_delivery_status", true)
                                                    } else {
                                                        model.dialogMessage.value =
                                                            model.resourceProvider.getString(R.string.can_accessed_by_undelivered_unit)
                                                        Pair("unit_delivery_status", false)
                                                    }
                                                    "-1" -> Pair("unit_delivery_status", true)
                                                    else -> Pair("unit_delivery_status", true)
                                                }
                                                // Every branch ends with the same key, so the
                                                // observer's key check matches every selection that
                                                // gets this far.
                                                model.pendingSelection.value = pair
                                            }
                                        }
                                    },
                                    { id: String ->
                                        viewModel.resultBundle.value = bundleOf(
                                            "is_form_notification" to false,
                                            "item_id" to id
                                        )
                                    },
                                    { date: String ->
                                        if (date.isNotEmpty()) {
                                            "${viewModel.dateAndTimeUtils.formatDateDefault(date)} - ${viewModel.dateAndTimeUtils.formatDateDefault(date, "hh : mm a")}"
                                        } else {
                                            // An empty date string shows the not-scheduled text;
                                            // otherwise the same date is formatted twice, first
                                            // with the default pattern and then as hour, minute
                                            // and AM/PM, joined by a dash.
                                            viewModel.resourceProvider.getString(R.string.services_not_schedule)
                                        }
                                    },
                                    { viewModel.resetAndTrigger(ServiceState.OpenServices) },
                                    { viewModel.onTriggerEvent(ServiceState.OpenServices) },
                                    { id: String ->
                                        viewModel.resultBundle.value = bundleOf(
                                            "is_form_notification" to false,
                                            "item_id" to id
                                        )
                                    },
                                    { date: String ->
                                        if (date.isNotEmpty()) {
                                            "${viewModel.dateAndTimeUtils.formatDateDefault(date)} - ${viewModel.dateAndTimeUtils.formatDateDefault(date, "hh : mm a")}"
                                        } else {
                                            // Same formatting as the open-services list.
                                            viewModel.resourceProvider.getString(R.string.services_not_schedule)
                                        }
                                    },
                                    { viewModel.resetAndTrigger(ServiceState.ClosedServices) },
                                    { viewModel.onTriggerEvent(ServiceState.ClosedServices) }
                                )
                            }

                            // Drawn inside the Surface after the Box, so it appears over the list.
                            // Both dismissing and pressing the action only close it and leave
                            // dialogMessage as it is.
                            if (showDialog.value) SimpleInfoDialog(
                                detail = viewModel.resourceProvider.getString(R.string.access_denied),
                                infoText = viewModel.dialogMessage.value,
                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                textColor = MaterialTheme.colors.onBackground,
                                onDismiss = { showDialog.value = false },
                                onActionClick = { showDialog.value = false },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a non-empty marker acts: "In Progress" and "open" both reset the open list, and
        // "closed" resets the closed list.
        if (viewModel.preferenceHelper.getClearRequestData().isNullOrEmpty().not()) {
            when (viewModel.preferenceHelper.getClearRequestData()) {
                "In Progress", "open" -> viewModel.resetAndTrigger(ServiceState.OpenServices)
                "closed" -> viewModel.resetAndTrigger(ServiceState.ClosedServices)
            }
            // Cleared even when the value matched neither branch, so an unknown value is dropped
            // instead of being checked again on the next resume.
            viewModel.preferenceHelper.setOrClearRequestData(false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag comes from the base class; here it is only ever set to true, never cleared.
        if (!flag) {
            flag = true
        }
        // Observers are registered here so they can bind to viewLifecycleOwner and are removed
        // when the view is destroyed.
        observeLoadingStatus()
        setListeners()
    }

    private fun setListeners() {
        // Only true launches the activity; false is ignored. The extras are read when the event
        // fires, so they carry the service and unit selected at that moment.
        viewModel.boolEvent.observe(viewLifecycleOwner) {
            if (it){
                requireActivity().startActivity(
                        ServicesActivity::class.java, bundleOf(
                        "service_vendor" to viewModel.selectedService.value,
                        "service_unit" to viewModel.selectedUnit.value
                )
                )
            }
        }

        // Each new bundle starts ServicesActivity with the item id and is_form_notification set to
        // false, as built by the item-click callbacks.
        viewModel.resultBundle.observe(viewLifecycleOwner) { bundle ->


            requireActivity().startActivity(ServicesActivity::class.java, bundle)

        }

        // A true second value logs the event and sets boolEvent, which launches
        // ServicesActivity with the selected service and unit. A false one shows the dialog with
        // the message already prepared.
        viewModel.pendingSelection.observe(viewLifecycleOwner){
            // Values with any other key are ignored.
            if (it.first ==  "unit_delivery_status"){
                if (it.second){
                    viewModel.trackEvent("Open A Service Category")
                    viewModel.boolEvent.value = true
                }
                else showDialog.value = true
            }
        }
    }
}
