/*
 * Hosts the assisted-listing form as a Compose screen inside a fragment. The view model holds
 * every field value, selection index and error flag as state, and the fragment hands them to
 * AssistedListingView together with callbacks that open date pickers or run validators. On submit,
 * the error list is cleared and all five validators run; if none records an error, the selected
 * unit, the chosen option and the entered values are packed into an AddRentUnitDetailsRequestModel
 * stored in the view model. While that request is non-null, the composition navigates to the
 * contact details screen with it in a bundle, then resets it to null. A separate flag-and-message
 * pair shows an info dialog until its action clears it.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.hilt.assistedlisting.AssistedListingFragmentBase
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.BrokerageListingType
import com.garnolio.marsaBaghush.R
import helpers.clearFocusRecursively
import helpers.handleResume
import java.util.Calendar

/**
 * Builds its view through attachComposeView and sets flag in onViewCreated, while the form state
 * lives in a view model scoped to this fragment.
 */
class AssistedListingFragment : AssistedListingFragmentBase() {

    /**
     * viewModels() scopes the view model to this fragment, so field values and errors outlive a
     * view recreation such as a configuration change.
     */
    private val viewModel: AssistedListingViewModel by viewModels()

    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember only keeps the same state object across recompositions; reading .value
                // below still subscribes, so the theme updates when language or status change.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                val infoDialog = remember { viewModel.infoDialog }
                val rentUnitRequest = remember { viewModel.rentUnitRequest }
                // rememberScaffoldState returns the same instance on recomposition, so each
                // recomposition writes the same object back into the field.
                scaffoldState = rememberScaffoldState()
                FenriLinTheme(language.value, status.value, scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column {
                                    // Arguments are positional: the states, then the unit and
                                    // option validators, then the start, end and listing date
                                    // pickers, and last the submit action, so their order must
                                    // match AssistedListingView's parameter order.
                                    AssistedListingView(
                                        viewModel.unitsState,
                                        viewModel.selectedUnitIndex,
                                        viewModel.selectedListingOptionIndex,
                                        viewModel.unitNames,
                                        viewModel.listingOptions,
                                        viewModel.startDate,
                                        viewModel.endDate,
                                        viewModel.amount,
                                        viewModel.listingDate,
                                        viewModel.unitError,
                                        viewModel.listingOptionError,
                                        viewModel.startDateError,
                                        viewModel.endDateError,
                                        viewModel.listingDateError,
                                        { viewModel.validateUnit() },
                                        { viewModel.validateListingOption() },
                                        {
                                            // The picker's startDate is set one day before today;
                                            // for example, on 10 March it passes 9 March.
                                            val calendar = Calendar.getInstance()
                                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                                            showDatePicker(
                                                requireActivity(),
                                                {
                                                    viewModel.startDate.value = it
                                                    // A new start date invalidates the chosen end date
                                                    viewModel.endDate.value = ""
                                                    // Runs after the new start date is stored and the
                                                    // end date cleared, so validation sees both changes.
                                                    viewModel.validateStartDate()
                                                },
                                                true,
                                                false,
                                                startDate = calendar.time
                                            )
                                        },
                                        {
                                            // The end-date picker opens only once a start date
                                            // exists; before that, the tap does nothing.
                                            if (viewModel.startDate.value.isNotEmpty()) {
                                                val activity = requireActivity()
                                                // The stored start-date text is parsed back into a
                                                // date and passed as the picker's startDate, so the
                                                // end-date picker is anchored on the chosen start.
                                                val startDate = DateAndTimeUtils.parseSlashDate(viewModel.startDate.value)
                                                // Only one boolean is passed here, so the other flag
                                                // takes showDatePicker's default, unlike the two
                                                // other pickers.
                                                showDatePicker(
                                                    activity,
                                                    {
                                                        viewModel.endDate.value = it
                                                        viewModel.validateEndDate()
                                                    },
                                                    true,
                                                    startDate = startDate
                                                )
                                            }
                                        },
                                        {
                                            // Same one-day-back startDate as the start-date
                                            // picker.
                                            val calendar = Calendar.getInstance()
                                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                                            showDatePicker(
                                                requireActivity(),
                                                {
                                                    viewModel.listingDate.value = it
                                                    viewModel.validateListingDate()
                                                },
                                                true,
                                                false,
                                                startDate = calendar.time
                                            )
                                        },
                                        {
                                            viewModel.validationErrors.clear()
                                            // All five validators run without stopping at the
                                            // first failure, so every invalid field can show its
                                            // error in one pass.
                                            viewModel.validateUnit()
                                            viewModel.validateListingOption()
                                            viewModel.validateStartDate()
                                            viewModel.validateEndDate()
                                            viewModel.validateListingDate()
                                            // Submit only when no validation reported an error
                                            if (!viewModel.validationErrors.any { it }) {
                                                // Unit id and name both come from the units entry at
                                                // the selected index.
                                                val unitId = viewModel.units[viewModel.selectedUnitIndex.intValue].unitId
                                                val unitName = viewModel.units[viewModel.selectedUnitIndex.intValue].unitName
                                                // This is assigned but not passed into the request
                                                // below, whose type is the literal
                                                // "assisted".
                                                val type = BrokerageListingType.MANUAL
                                                viewModel.rentUnitRequest.value = AddRentUnitDetailsRequestModel(
                                                    unitId = unitId,
                                                    unitName = unitName,
                                                    type = "assisted",
                                                    startDate = viewModel.startDate.value,
                                                    endDate = viewModel.endDate.value,
                                                    rentTerm = viewModel.listingOptions[viewModel.selectedListingOptionIndex.intValue],
                                                    description = viewModel.amount.value,
                                                    inspectionDates = viewModel.listingDate.value
                                                )
                                            }
                                        }
                                    )
                                    if (rentUnitRequest.value != null) {
                                        // The request is placed under the key rentUnit; the
                                        // contact details screen receives it under that key.
                                        val bundle = bundleOf("rentUnit" to rentUnitRequest.value)
                                        // this@apply is the ComposeView; findNavController on a
                                        // view walks up its parents to find the NavController.
                                        this@apply.findNavController()
                                            .navigate(R.id.navigateToContactDetailsFragment, bundle, null)
                                        viewModel.rentUnitRequest.value = null
                                    }
                                    // first is the visibility flag and second is the message; the
                                    // dialog stays until its action resets the pair to false and
                                    // an empty message.
                                    if (infoDialog.value.first) {
                                        SimpleInfoDialog(
                                            infoDialog.value.second,
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onDismiss = {},
                                            onActionClick = {
                                                viewModel.infoDialog.value = Pair(false, "")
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

    /**
     * Each time the fragment resumes, focus is cleared from its views before handleResume runs.
     */
    override fun onResume() {
        super.onResume()
        clearFocusRecursively()
        handleResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set to true on the first view creation and stays true after that, so later
        // view recreations skip this assignment.
        if (!flag)
            flag = true
        // Unlike the flag assignment above, loading observation is started on every view creation.
        observeLoadingStatus()
    }
}
