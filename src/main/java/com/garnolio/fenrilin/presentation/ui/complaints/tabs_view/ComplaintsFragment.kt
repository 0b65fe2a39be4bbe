/*
 * Hosts the complaints screen as Compose content inside a fragment, wiring a themed Scaffold
 * around ComplaintsView and passing it the ViewModel's state objects and event callbacks. When a
 * category is picked, the unit is validated, then the financial block and the category's delivery
 * rule are checked, and a ("unit_delivery_status", Boolean) pair is posted to validationEvents.
 * onViewCreated observes that pair and either navigates to the new-complaint screen or sets
 * showDialog, which makes the composition show SimpleInfoDialog with locationText. scaffoldState
 * and showDialog are assigned during composition, so the observer relies on the content having
 * been composed before an event arrives.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.tabs_view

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import complaints.NavigateToAddNewComplaintDirections
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintCategory
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import helpers.prepareOnResume
import helpers.updateOnResume

@AndroidEntryPoint
class ComplaintsFragment : complaints.ComplaintsFragmentBase() {

    /**
     * Scoped to this fragment, so the same ViewModel instance survives recreation of the view and
     * of the Compose content.
     */
    private val viewModel: ComplaintsViewModel by viewModels()
    /**
     * Assigned inside FenriLinScaffoldWrapper; reading either field before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>

    /**
     * Built at construction with the fragment's lifecycleScope, so its coroutines follow the
     * fragment rather than the view lifecycle.
     */
    private val snackBarDataController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is created inside the inherited attachComposeView block, which supplies
        // the View returned to the framework.
        return attachComposeView {

            ComposeView(requireContext()).apply {
                setContent { FenriLinScaffoldWrapper() }
            }
        }
    }
    @Composable
    private fun FenriLinScaffoldWrapper()
    {
        // remember keeps the ViewModel's state holders, so reading .value below subscribes this
        // composition to their changes.
        val language = remember {
            viewModel.language
        }
        val status = remember {
            viewModel.status
        }

        // rememberScaffoldState returns the same instance across recompositions, so reassigning
        // the field each time stores the same object.
        scaffoldState = rememberScaffoldState()
        showDialog = remember{ mutableStateOf(false) }
        // Copies the current status into the inherited loadingStatus on each recomposition that
        // reads status.
        loadingStatus.value = status.value

        FenriLinScaffoldTheme(
            language = language.value,
            status = status.value,
            scaffoldState = scaffoldState,
            content = {
                Scaffold(
                    snackbarHost = { scaffoldState.snackbarHostState },
                    scaffoldState = scaffoldState,
                    content = { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                            ) {
                                Column {
                                    // State objects are passed as holders, not values, so
                                    // ComplaintsView reads and updates them itself. isEnabled is
                                    // false while the current destination is the complaint details
                                    // screen. A history click turns the id into a string and
                                    // navigates to the details screen with item_id and
                                    // is_form_notification = false in a Bundle.
                                    ComplaintsView(
                                        unitValueState = viewModel.selectedUnitName,
                                        unitSelectedIndex = viewModel.selectedUnitIndex,
                                        isDisplayed = viewModel.unitsLoading,
                                        unitsStringsList = viewModel.unitNames,
                                        lang = viewModel.preferenceHelper.selectedLanguage.code,
                                        isEnabled = !findNavController().currentDestination?.id?.equals(R.id.navigation_complaint_details)!!,
                                        complaintsCategoriesList = viewModel.categories,
                                        unitTextStateError = viewModel.unitError,
                                        allComplaints = viewModel.complaintsList,
                                        isRefreshing = viewModel.isSubmitEnabled.collectAsState(),
                                        allComplaintsResponse = viewModel.allComplaints,
                                        allComplaintsFlag = viewModel.categoriesPage,
                                        allComplaintsIndex = viewModel.complaintsPage,
                                        onComplaintHistoryClick = { itemId ->
                                            val newItemId = "$itemId"
                                            val hashMap = hashMapOf("item_id" to newItemId, "is_form_notification" to false)

                                            val bundle = Bundle()
                                            bundle.putString("item_id", hashMap["item_id"] as String)
                                            bundle.putBoolean("is_form_notification", hashMap["is_form_notification"] as Boolean)

                                            findNavController().navigate(
                                                R.id.navigateToComplaintDetails,
                                                bundle,
                                                null
                                            )
                                        }, refresh = {viewModel.resetComplaints()},
                                        onCallComplaintsList = {viewModel.onTriggerEvent(ComplaintCategory.GetComplaints, null)},
                                        onUnitSelected = {viewModel.onTriggerEvent(ComplaintCategory.ListingUnits, null)},
                                        onComplaintCreateClick = { item ->
                                            viewModel.validateUnit()
                                            if(!viewModel.unitError.value.first && !viewModel.unitError.value.first) {

                                                // Stored before any check so that the observer, when
                                                // navigation is allowed, passes this category to the
                                                // new-complaint screen.
                                                viewModel.selectedCategory.value = item
                                                // The financial block wins over the delivery rule:
                                                // with showPostIssues() true and financialBlock 2,
                                                // the blocked text is set and false is posted, which
                                                // opens the dialog.
                                                if (viewModel.financialBlockSettings.showPostIssues() && viewModel.unitDetails.value.financialBlock != 0) {
                                                    viewModel.locationText.value = viewModel.resourceProvider.getString(R.string.requests_financial_blocked_text)
                                                    viewModel.validationEvents.setValue("unit_delivery_status" to false)
                                                    // Leaves only this callback lambda, skipping the
                                                    // delivery check and the second validation event.
                                                    return@ComplaintsView
                                                }

                                                // "1": delivered units only, "0": undelivered units only
                                                val validationEvent = when (viewModel.selectedCategory.value.unitDeliveryFlag) {
                                                    "1" -> {
                                                        // Category flag "1" accepts a unit status of "1" or
                                                        // null; any other status, such as "0", stores the
                                                        // delivered-only message and posts false.
                                                        if (viewModel.unitDetails.value.unitDeliveryStatus == "1" || viewModel.unitDetails.value.unitDeliveryStatus == null){
                                                            "unit_delivery_status" to true
                                                        } else {
                                                                    viewModel.locationText.value = viewModel.resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                                            "unit_delivery_status" to false
                                                        }
                                                    }
                                                    "0" -> {
                                                        // Category flag "0" needs an exact "0", so a null
                                                        // status fails here although it passes under flag
                                                        // "1".
                                                        if (viewModel.unitDetails.value.unitDeliveryStatus == "0" ) {
                                                            "unit_delivery_status" to true
                                                        } else {
                                                                viewModel.locationText.value = viewModel.resourceProvider.getString(R.string.can_accessed_by_undelivered_unit)
                                                            "unit_delivery_status" to false

                                                        }
                                                    }
                                                    "-1" -> {
                                                        "unit_delivery_status" to true
                                                    }
                                                    else -> {
                                                        "unit_delivery_status" to true
                                                    }
                                                }
                                                // Flags "-1" and any unknown value post true; the
                                                // observer in onViewCreated turns this pair into
                                                // navigation or the dialog.
                                                viewModel.validationEvents.setValue(validationEvent)
                                            }
                                        }, onNewComplaintPage = {
                                            if(viewModel.categories.value.isEmpty())
                                                viewModel.onTriggerEvent(ComplaintCategory.ListingCategories, null)
                                        }, onMyComplaintsPage = {
                                            if(viewModel.complaintsList.value.isEmpty() && viewModel.allComplaints.value.maxCapacity == null)
                                                viewModel.onTriggerEvent(ComplaintCategory.GetComplaints, null)
                                        } ,
                                        onValidateUnit = { viewModel.validateUnit() }
                                    )
                                    // OK and dismiss both reset the flag, so a later false event
                                    // sets it again and reopens the dialog.
                                    if(showDialog.value)
                                    {
                                        // infoText is whichever message the failing branch stored
                                        // in locationText.
                                        SimpleInfoDialog(infoText = viewModel.locationText.value,
                                            detail = viewModel.resourceProvider.getString(R.string.access_denied),
                                            messageColor = MaterialTheme.colors.error,
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onActionClick = {showDialog.value = false},
                                            onDismiss = {showDialog.value = false}
                                        )
                                    }
                                }
                            }
                        }
                    })
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Sets the inherited flag to true on the first view creation; later calls leave it as it
        // is.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()

        // Tied to viewLifecycleOwner, so the observer is dropped with the view; pairs with any
        // first value other than "unit_delivery_status" are ignored.
        viewModel.validationEvents.observe(viewLifecycleOwner){
            when (it.first) {
                "unit_delivery_status" -> {
                    if (it.second) {
                        // Passes the category stored at the click and the current unit details as
                        // navigation arguments.
                        findNavController().navigate(NavigateToAddNewComplaintDirections(
                            viewModel.selectedCategory.value, viewModel.unitDetails.value))
                    }
                    else {
                        // Writes the state read by the composition above, which recomposes and
                        // shows the dialog.
                        showDialog.value = true
                    }
                }
            }
        }

        // A stored clear-request value that is neither null nor empty resets the complaints list,
        // and clearing the stored value afterwards makes the reset happen once.
        if (!viewModel.preferenceHelper.getClearRequestData().isNullOrEmpty()) {
            viewModel.resetComplaints()
            viewModel.preferenceHelper.setOrClearRequestData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The prepare step runs before the update step on every resume.
        prepareOnResume()
        updateOnResume()
    }
}
