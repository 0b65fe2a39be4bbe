/*
 * Shows the requests-and-permissions screen as a Compose tree hosted in a fragment, with three
 * tabs whose lists, loading flags and page markers live in the view model. UI callbacks do not
 * navigate directly: an item click writes a pair into dialogFlow or unitSelectionFlow, and the
 * observers set up in onViewCreated turn those pairs into a unit validation, an info dialog, or
 * navigation to the categories or request-details screen. Tab switches and scrolling fire
 * TabsViewState events so each tab loads when first needed and pages through its open or closed
 * list. The showDialog and scaffoldState fields are created during composition and shared with
 * those observers. On view creation a stored request status picks which tab to refresh.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.RequestsTypes
import com.garnolio.marsaBaghush.R
import extensions.setupOnResume
import helpers.updateOnResume
import kotlinx.coroutines.flow.asStateFlow
import requests.NavigateToRequestsCategoriesArgs
import requests.RequestsFragmentBase

/**
 * Relies on the inherited flag, loadingStatus, attachComposeView and observeLoadingStatus; apart
 * from the dialog flag and scaffold state that the observers need, the screen's state is held by
 * the view model.
 */
class RequestsAndPermissionsFragment : RequestsFragmentBase() {

    /**
     * Scoped to this fragment through viewModels(), so the tab lists, page markers and dialog
     * pairs outlive recomposition and configuration changes.
     */
    private val viewModel: RequestsAndPermissionsViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState hands back the same instance on recomposition, so
                    // reassigning the field keeps one scaffold state; this field and showDialog
                    // are first assigned here, so the dialogFlow observer needs this composition
                    // to have run before it writes showDialog.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }

                    // Runs on each recomposition that reads status, copying its current value into
                    // the inherited loadingStatus.
                    loadingStatus.value = status.value
                    // collectAsState turns eventFlow into Compose state, so the view recomposes
                    // when it changes; it is passed on as isRefreshing.
                    val eventState = viewModel.eventFlow.asStateFlow().collectAsState()

                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // No custom snackbar; only the scaffold state is touched here
                            snackbarHost = { scaffoldState },
                        ) { innerPadding ->
                            Surface(
                                modifier = Modifier.padding(innerPadding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // True while navigation already sits on the request details
                                    // destination; the !! throws if there is no current
                                    // destination, and canClose receives the negation.
                                    val b = findNavController().currentDestination?.id?.equals(R.id.navigation_request_details)!!
                                    RequestsAndPermissionsView(
                                        language = selectedLanguage,
                                        isDisplayed = viewModel.isLoading,
                                        requestList = viewModel.requestsAndPermissions,
                                        unitValueState = viewModel.selectedUnitName,
                                        unitSelectedIndex = viewModel.selectedUnitIndex,
                                        unitsStringsList = viewModel.unitNames,
                                        unitTextStateError = viewModel.validationError,
                                        openRequests = viewModel.openRequestsList,
                                        closedRequests = viewModel.closedRequestsList,
                                        isRefreshing = eventState,
                                        openRequestsResponse = viewModel.openServicesState,
                                        closeRequestsResponse = viewModel.closedServicesState,
                                        canClose = !b,
                                        onUnitSelected = { viewModel.onTriggerEvent(TabsViewState.TabLoadingState) },
                                        onValidateUnit = { viewModel.validateUnitSelection() },

                                        onPageSelected = {
                                            when(it) {
                                                // A tab fires its event only when it has nothing
                                                // yet: page 0 fires TabErrorState, page 1
                                                // TabEmptyState and page 2 TabClosedState. For
                                                // example, selecting page 1 with an empty open list
                                                // and openServicesState.maxCapacity null fires
                                                // TabEmptyState, but once maxCapacity is set a
                                                // revisit fires nothing even if the list is still
                                                // empty.
                                                0 -> if (viewModel.requestsAndPermissions.value.isEmpty())  viewModel.onTriggerEvent(TabsViewState.TabErrorState)

                                                1 -> if (viewModel.openRequestsList.value.isEmpty() && viewModel.openServicesState.value.maxCapacity == null ) viewModel.onTriggerEvent(TabsViewState.TabEmptyState)

                                                // Same test for the closed tab, keyed on
                                                // closedServicesState.
                                                2 -> if (viewModel.closedRequestsList.value.isEmpty() && viewModel.closedServicesState.value.maxCapacity == null) viewModel.onTriggerEvent(TabsViewState.TabClosedState)

                                            }
                                        },

                                        onItemClick = { item ->
                                            val b = viewModel.unit.value == Unit()
                                            val w = viewModel.dialogFlow
                                            if (b) {
                                                // A unit equal to a default Unit() counts as no unit
                                                // chosen; the "property" pair makes the dialogFlow
                                                // observer call validateUnitSelection instead of
                                                // opening anything.
                                                w.value = "property" to false
                                            } else {
                                                // Stored before the checks so the "service_vendor"
                                                // navigation in the unitSelectionFlow observer can
                                                // read it later.
                                                viewModel.servicesItem.value = item
                                                if(viewModel.financialBlockSettings?.requestAndPermissionIsIncluded() == true) {
                                                    val t = viewModel.searchText
                                                    val r = viewModel.resourceProvider
                                                    // When the financial block settings cover requests,
                                                    // any nonzero financialBlock stops here: the blocked
                                                    // text goes into searchText, which the dialog shows
                                                    // as its info text, and the false pair makes the
                                                    // observer raise the dialog.
                                                    if (viewModel.unit.value.financialBlock != 0) {
                                                        t.value = r.getString(R.string.requests_financial_blocked_text)
                                                        w.value = "unit_delivery_status" to false
                                                        return@RequestsAndPermissionsView
                                                    }
                                                }
                                                // The item's unitDeliveryFlag is checked against the
                                                // unit's unitDeliveryStatus; a true pair leads on to
                                                // the categories screen, a false pair to the info
                                                // dialog with searchText saying why. Flag "1" allows
                                                // status "1" or null, flag "0" allows only "0", and
                                                // "-1" or any other flag allows every status. For
                                                // example, flag "0" with status "1" sets the
                                                // undelivered-unit text and sends
                                                // ("unit_delivery_status", false).
                                                w.value = (
                                                    when {
                                                        item.unitDeliveryFlag == "1" -> {
                                                            if (viewModel.unit.value.unitDeliveryStatus == "1" || viewModel.unit.value.unitDeliveryStatus == null) {
                                                                "unit_delivery_status" to true
                                                            } else {
                                                                viewModel.searchText.value =
                                                                    viewModel.resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                                                "unit_delivery_status" to false
                                                            }
                                                        }
                                                        item.unitDeliveryFlag == "0" -> {
                                                            if (viewModel.unit.value.unitDeliveryStatus == "0") {
                                                                "unit_delivery_status" to true
                                                            } else {
                                                                viewModel.searchText.value =
                                                                    viewModel.resourceProvider.getString(R.string.can_accessed_by_undelivered_unit)
                                                                "unit_delivery_status" to false
                                                            }
                                                        }
                                                        item.unitDeliveryFlag == "-1" -> {
                                                            "unit_delivery_status" to true
                                                        }
                                                        else -> {
                                                            "unit_delivery_status" to true
                                                        }
                                                    }
                                                )
                                            }

                                        },

                                        onRefresh = { viewModel.refreshTab(it) },

                                        onScroll = { event, scrollDirection ->
                                            // Each tab pages through its own page number and cursor
                                            val open = event == TabsViewState.TabEmptyState
                                            val pageNumber = if (open) viewModel.openPageNumber else viewModel.closedPageNumber
                                            // While it still reads "scroll" a page is on its way, so
                                            // the other last rows ask for none.
                                            if (pageNumber.value != "scroll") {
                                                // Nothing in this fragment resets this marker, so
                                                // the next page request waits until another writer
                                                // changes it.
                                                pageNumber.value = "scroll"
                                                (if (open) viewModel.openPageFlag else viewModel.closedPageFlag).value = scrollDirection
                                                // The caller's event is forwarded unchanged, after
                                                // the page flag for that tab has recorded the scroll
                                                // direction.
                                                viewModel.onTriggerEvent(event)
                                            }
                                        },

                                        onRequestItemClick = { status,requestDetails ->
                                           if (!findNavController().currentDestination?.id?.equals(R.id.navigation_request_details)!!)  {
                                                // Guarded by the same destination check as canClose,
                                                // so a tap while the details screen is current does
                                                // nothing; the post is stored first because the
                                                // observer reads its id for the navigation bundle.
                                                viewModel.openServicePost.value = requestDetails
                                                viewModel.unitSelectionFlow.value = true to "service_request_details"
                                                val t = RequestsTypes.LISTING
                                                // Any status other than "open" is logged as a
                                                // history view.
                                                viewModel.analytics.logEvent(if(status == "open") "Open A Permission Inprogress Details" else  "Open A Permission History Details","Permission")
                                            }

                                        }
                                    )
                                    // Set true by the dialogFlow observer for a false delivery
                                    // pair; both dismissing and the action button just reset it.
                                    if (showDialog.value == true) {
                                        SimpleInfoDialog(
                                            infoText = viewModel.searchText.value,
                                            detail = viewModel.resourceProvider.getString(R.string.access_denied),
                                            textColor = MaterialTheme.colors.onBackground,
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onDismiss = { showDialog.value = false },
                                            onActionClick = { showDialog.value = false }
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
        setupOnResume()
        updateOnResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if( !flag ) {
            flag = true
        }
        observeLoadingStatus()

        // Only pairs whose first value is true act, and only for the two keys below; any other key
        // is ignored.
        viewModel.unitSelectionFlow.observe(viewLifecycleOwner) {
            if( it.first ) {
                when(it.second ) {
                    "service_request_details" -> {
                        val navController = findNavController()
                        val bundle = Bundle()
                        // The details screen receives the stored post's id as a string, with
                        // is_form_notification set to false.
                        bundle.putString("item_id", viewModel.openServicePost.value.id.toString())
                        bundle.putBoolean("is_form_notification", false)
                        navController.navigate(R.id.navigateToRequestDetailsFragment, bundle, null)
                    }
                    "service_vendor" -> {
                        // Passes the unit and the item stored by onItemClick to the categories
                        // screen as its args.
                        findNavController().navigate(
                            NavigateToRequestsCategoriesArgs(
                                viewModel.unit.value,
                                viewModel.servicesItem.value
                            )
                        )
                    }

                }
            }
        }

       // Turns the pairs written by onItemClick into actions; a true delivery pair logs the event
       // and hands off to the unitSelectionFlow observer above rather than navigating here.
       viewModel.dialogFlow.observe(viewLifecycleOwner) {
           when(it.first) {
               "property" -> {
                   viewModel.validateUnitSelection()
               }
               "unit_delivery_status" -> {
                   if(it.second) {
                       viewModel.analytics.logEvent("Open A Permission Category","Permission")
                       viewModel.unitSelectionFlow.value = true to "service_vendor"
                   } else showDialog.value = true
               }
           }
       }

        // A non-empty stored request status chooses which list to refresh when the view is
        // created: "in progress" or "open" refresh the open tab through TabEmptyState, and
        // "approved" the closed tab through TabClosedState.
        viewModel.preferenceHelper.getClearRequestData().let {
           if (!(it.isNullOrEmpty()) ) {
                when (viewModel.preferenceHelper.getClearRequestData()) {
                    "in progress", "open" -> {
                        viewModel.refreshTab(TabsViewState.TabEmptyState)
                    }
                    "approved" -> {
                        viewModel.refreshTab(TabsViewState.TabClosedState)
                    }
                }
                // Runs for any non-empty value, including ones that match neither branch.
                viewModel.preferenceHelper.setOrClearRequestData(false)
           }
        }
    }

    companion object {
        const val FIXED_INDEX = 0
    }

    /**
     * Both fields are assigned inside setContent, so reading either before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var showDialog: MutableState<Boolean>
}
