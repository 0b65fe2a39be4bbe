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
import utils.formatDate

/**
 * Hosts the services tabs (categories, open, closed) in Compose and turns view-model events into
 * activity launches or an access-denied dialog.
 */
class ServiceFragment : app.hilt.service.ServiceFragmentBase() {

    val snackBarController = SnackBarController(lifecycleScope)
    val viewModel: ServicesViewModel by viewModels()
    lateinit var scaffoldState: ScaffoldState
    lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                // scaffoldState and showDialog are reassigned on every composition, so the
                // observers in setListeners always reach the state held by the current
                // composition.
                scaffoldState = rememberScaffoldState()
                showDialog = remember {
                    mutableStateOf(false)
                }
                (statusEvent as SingleLiveEvent<Status>).value = status.value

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
                            color = MaterialTheme.colors.a()
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                val currentDestination = findNavController()
                                    .currentDestination

                                // Content is hidden while the details destination is current. The
                                // !! throws if the controller has no current destination.
                                val showContent =
                                    !(currentDestination?.id?.equals(R.id.navigation_services_request_details)!!)

                                ServiceView(
                                    viewModel.isLoading,
                                    viewModel.selectedTabIndex,
                                    viewModel.tabTitles,
                                    viewModel.loadingState,
                                    viewModel.isRefreshing,
                                    viewModel.categories,
                                    viewModel.openPosts,
                                    viewModel.openServices,
                                    viewModel.openListEvent,
                                    viewModel.openPagingEvent,
                                    viewModel.isLoadingMore.asStateFlow().collectAsState(),
                                    viewModel.closedPosts,
                                    viewModel.closedServices,
                                    viewModel.closedListEvent,
                                    viewModel.closedPagingEvent,
                                    viewModel.isLoadingMore.asStateFlow().collectAsState(),
                                    viewModel.preferenceHelper.selectedLanguage.code,
                                    showContent,
                                    {
                                        // Categories are fetched and logged only the first time,
                                        // while the list is still empty.
                                        if (viewModel.categories.isEmpty()) {
                                            viewModel.logEvent("View Services Categories")
                                            viewModel.loadServices(ServicesTab.Categories)
                                        }
                                    },
                                    {
                                        // A load is skipped once posts exist or once maxCapacity
                                        // has been set. This stops each tab switch from reloading
                                        // a list that was already fetched, even an empty one.
                                        if (viewModel.openPosts.isEmpty() && viewModel.openServices.value.maxCapacity == null) {
                                            viewModel.loadServices(ServicesTab.Open)
                                        }
                                    },
                                    {
                                        if (viewModel.closedPosts.isEmpty() && viewModel.closedServices.value.maxCapacity == null) {
                                            viewModel.loadServices(ServicesTab.Closed)
                                        }
                                    },
                                    { viewModel.loadServices(ServicesTab.Units) },
                                    { viewModel.clearSelection() },
                                    { item ->
                                        viewModel.clearSelection()
                                        val model = viewModel
                                        // Selection is ignored while loadingState's first value is
                                        // true, so a tap during a load neither changes
                                        // selectedService nor opens anything.
                                        if (!model.loadingState.value.first && !model.loadingState.value.first) {
                                            model.selectedService.value = item
                                            // Units with an outstanding financial block cannot request services
                                            if (model.servicePermissions.canRequestService() && model.currentUnit.value.financialBlock != 0) {
                                                // dialogMessage has to be set before the event is
                                                // posted, since the dialog reads it only once
                                                // showDialog turns true.
                                                model.dialogMessage.value =
                                                    model.resourceProvider.getString(R.string.requests_financial_blocked_text)
                                                // The first value of the pair must stay
                                                // "unit_delivery_status", because the observer in
                                                // setListeners ignores pairs with any other key.
                                                model.unitDeliveryStatusEvent.value = Pair("unit_delivery_status", false)
                                            } else {
                                                // unitDeliveryFlag "1" lets the service through when
                                                // the unit status is "1" or null and blocks any
                                                // other status. "0" lets it through only when the
                                                // status is exactly "0", so a null status is
                                                // blocked. "-1" and every other flag always let it
                                                // through.
                                                val pair = when (model.selectedService.value.unitDeliveryFlag) {
                                                    "1" -> if (model.currentUnit.value.unitDeliveryStatus != "1" && model.currentUnit.value.unitDeliveryStatus != null) {
                                                        model.dialogMessage.value =
                                                            model.resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                                        Pair("unit_delivery_status", false)
                                                    } else {
                                                        Pair("unit_delivery_status", true)
                                                    }
                                                    "0" -> if (model.currentUnit.value.unitDeliveryStatus == "0") {
                                                        Pair("unit_delivery_status", true)
                                                    } else {
                                                        model.dialogMessage.value =
                                                            model.resourceProvider.getString(R.string.can_accessed_by_undelivered_unit)
                                                        Pair("unit_delivery_status", false)
                                                    }
                                                    "-1" -> Pair("unit_delivery_status", true)
                                                    else -> Pair("unit_delivery_status", true)
                                                }
                                                model.unitDeliveryStatusEvent.value = pair
                                            }
                                        }
                                    },
                                    { id: String ->
                                        viewModel.openDetailsEvent.value = bundleOf(
                                            "is_form_notification" to false,
                                            "item_id" to id
                                        )
                                    },
                                    { date: String ->
                                        if (date.isNotEmpty()) {
                                            "${viewModel.dateFormatter.formatDate(date)} - ${viewModel.dateFormatter.formatDate(date, "hh : mm a")}"
                                        } else {
                                            viewModel.resourceProvider.getString(R.string.services_not_schedule)
                                        }
                                    },
                                    { viewModel.refreshServices(ServicesTab.Open) },
                                    { viewModel.loadServices(ServicesTab.Open) },
                                    { id: String ->
                                        viewModel.openDetailsEvent.value = bundleOf(
                                            "is_form_notification" to false,
                                            "item_id" to id
                                        )
                                    },
                                    { date: String ->
                                        if (date.isNotEmpty()) {
                                            "${viewModel.dateFormatter.formatDate(date)} - ${viewModel.dateFormatter.formatDate(date, "hh : mm a")}"
                                        } else {
                                            viewModel.resourceProvider.getString(R.string.services_not_schedule)
                                        }
                                    },
                                    { viewModel.refreshServices(ServicesTab.Closed) },
                                    { viewModel.loadServices(ServicesTab.Closed) }
                                )
                            }

                            // The dialog sits outside the Box so it draws above the tab content,
                            // and both dismissing it and tapping OK just hide it.
                            if (showDialog.value) SimpleInfoDialog(
                                detail = viewModel.resourceProvider.getString(R.string.access_denied),
                                infoText = viewModel.dialogMessage.value,
                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                textColor = MaterialTheme.colors.d(),
                                onDismiss = { showDialog.value = false },
                                onActionClick = { showDialog.value = false },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A flag stored elsewhere asks for a refresh. "In Progress" and "open" refresh the open tab
     * and "closed" refreshes the closed tab. The flag is cleared afterwards so the refresh happens
     * only once.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.preferenceHelper.getClearRequestData().isNullOrEmpty().not()) {
            when (viewModel.preferenceHelper.getClearRequestData()) {
                "In Progress", "open" -> viewModel.refreshServices(ServicesTab.Open)
                "closed" -> viewModel.refreshServices(ServicesTab.Closed)
            }
            // The flag is cleared for any non-empty value, including ones that refresh nothing.
            viewModel.preferenceHelper.setOrClearRequestData(false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        initViews()
        setListeners()
    }

    private fun setListeners() {
        // Observers are bound to viewLifecycleOwner so they are dropped with the view and added
        // again when the view is recreated.
        viewModel.openServiceEvent.observe(viewLifecycleOwner) {
            if (it){
                requireActivity().startActivity(
                        ServicesActivity::class.java, bundleOf(
                        "service_vendor" to viewModel.selectedService.value,
                        "service_unit" to viewModel.currentUnit.value
                )
                )
            }
        }

        // Both the open and closed item callbacks post to this event with is_form_notification set
        // to false and the item's id.
        viewModel.openDetailsEvent.observe(viewLifecycleOwner) { bundle ->


            requireActivity().startActivity(ServicesActivity::class.java, bundle)

        }

        // A true second value logs the event and sets openServiceEvent, which launches
        // ServicesActivity with the selected service and unit. A false one shows the dialog with
        // the message already prepared.
        viewModel.unitDeliveryStatusEvent.observe(viewLifecycleOwner){
            if (it.first ==  "unit_delivery_status"){
                if (it.second){
                    viewModel.logEvent("Open A Service Category")
                    viewModel.openServiceEvent.value = true
                }
                else showDialog.value = true
            }
        }
    }
}
