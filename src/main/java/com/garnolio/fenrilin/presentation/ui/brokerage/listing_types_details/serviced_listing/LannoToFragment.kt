/*
 * Shows a Compose form for a serviced rental unit (unit, rent term, move-in, start and end dates,
 * free-text details), with every field read from and written to LannoToViewModel state. Each date
 * picker writes its choice into the view model and runs that field's validator; picking a move-in
 * date also clears the start date, whose earliest day is the move-in date. On continue, all five
 * validators run and, if none flagged an error, the inputs are packed into an
 * AddRentUnitDetailsRequestModel stored in selectedItem. The next composition sees that non-null
 * value, navigates to the contact details screen with it, and resets it to null.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing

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
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.BrokerageListingType
import com.garnolio.marsaBaghush.R
import app.lannoto.LannoToFragmentBase
import app.util.StringUtils
import app.util.DateAndTimeUtils
import androidx.navigation.findNavController
import java.util.Calendar

/**
 * Fragment whose whole UI is a ComposeView; it holds no form data itself, so everything survives
 * recomposition through the view model.
 */
class LannoToFragment : LannoToFragmentBase() {
    /**
     * Scoped to this fragment by viewModels, so the same instance is kept across configuration
     * changes for as long as the fragment exists.
     */
    private val viewModel by viewModels<LannoToViewModel>()
    /**
     * Assigned inside composition rather than at construction, so it must not be read before
     * setContent has composed at least once.
     */
    private lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachComposeView receives the view built here as the lambda's result.
        return attachComposeView {
            val view = ComposeView(requireContext())

            view.setContent {
                // The by delegate unwraps the state, so reading languageState subscribes this
                // composition to language changes.
                val languageState by remember { viewModel.selectedLanguage }
                val statusState by remember { viewModel.status }
                // Keeps the state object itself rather than its value, so errorState.value below
                // is read on each recomposition and the dialog reacts to changes.
                val errorState = remember { viewModel.errorMessage }
                val selectedProperty = remember { viewModel.selectedItem }

                // rememberScaffoldState returns the same instance across recompositions; the field
                // is simply reassigned with it each time.
                scaffoldState = rememberScaffoldState()

                FenriLinScaffoldTheme(
                    language = languageState,
                    status = statusState,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(scaffoldState = scaffoldState, snackbarHost = { scaffoldState }) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column {
                                    LannoToView(
                                        unitValueState = viewModel.selectedUnit,
                                        unitSelectedIndex = viewModel.selectedUnitIndex,
                                        rentTermSelectedIndex = viewModel.selectedRentTerm,
                                        unitsStringsList = viewModel.unitNames,
                                        rentTermList = viewModel.rentTerms,
                                        startDateText = viewModel.startDate,
                                        endDateText = viewModel.endDate,
                                        extraDetailsTextState = viewModel.details,
                                        inspectionDate = viewModel.availableDate,
                                        unitTextStateError = viewModel.unitError,
                                        rentTermStateError = viewModel.rentTermError,
                                        startDateError = viewModel.startDateError,
                                        endDateError = viewModel.endDateError,
                                        inspectionDateStateError = viewModel.availableDateError,
                                        onValidateUnit = { viewModel.validateUnit() },
                                        onValidateRentTerm = { viewModel.validateRentTerm() },
                                        onInspectionDateClick = {
                                            // Earliest selectable move-in date is yesterday
                                            val calendar = Calendar.getInstance()
                                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                                            val activity = requireActivity()
                                            val minDate = calendar.time
                                            showDatePicker(
                                                activity,
                                                {
                                                    // The start date's earliest allowed day comes from
                                                    // the move-in date, so a new move-in date empties
                                                    // any start date chosen against the old one before
                                                    // revalidating.
                                                    viewModel.availableDate.value = it
                                                    viewModel.startDate.value = ""
                                                    viewModel.validateAvailableDate()
                                                },
                                                true,
                                                false,
                                                startDate = minDate
                                            )
                                        },
                                        onStartDateClick = {
                                            // Start date can only be picked once a move-in date is set
                                            if (viewModel.availableDate.value.isNotEmpty()) {
                                                // Only reached when a move-in date exists, so
                                                // parseSlashDate never receives an empty string from
                                                // here.
                                                val activity = requireActivity()
                                                // The move-in date string becomes the startDate
                                                // argument, the same parameter that carries the
                                                // earliest date in the other two pickers.
                                                val minDate = DateAndTimeUtils.parseSlashDate(viewModel.availableDate.value)
                                                showDatePicker(
                                                    activity,
                                                    {
                                                        // Only the start field is validated here; the
                                                        // move-in and end dates are left untouched.
                                                        viewModel.startDate.value = it
                                                        viewModel.validateStartDate()
                                                    },
                                                    true,
                                                    startDate = minDate
                                                )
                                            }
                                        },
                                        onEndDateClick = {
                                            val calendar = Calendar.getInstance()
                                            calendar.add(Calendar.DAY_OF_YEAR, -1)
                                            val activity = requireActivity()
                                            val minDate = calendar.time
                                            showDatePicker(
                                                activity,
                                                {
                                                    // The end date's lower bound is yesterday, like the
                                                    // move-in picker, and is not tied to the chosen
                                                    // start date.
                                                    viewModel.endDate.value = it
                                                    viewModel.validateEndDate()
                                                },
                                                true,
                                                false,
                                                startDate = minDate
                                            )
                                        },
                                        onContinueClick = {
                                            val errorFlags = viewModel.validationResults
                                            errorFlags.clear()
                                            viewModel.validateUnit()
                                            viewModel.validateRentTerm()
                                            viewModel.validateAvailableDate()
                                            viewModel.validateStartDate()
                                            viewModel.validateEndDate()
                                            if (!errorFlags.any { it }) {
                                                // Reaching this point means every validator passed,
                                                // so the unit and rent term indices are taken to point
                                                // at real entries in properties and rentTerms; an
                                                // index outside the list would throw here.
                                                val units = viewModel.properties
                                                // unitIndex is the state holder, and intValue is
                                                // read twice below, giving the id and name of the
                                                // same list entry.
                                                val unitIndex = viewModel.selectedUnitIndex
                                                val unitId = units[unitIndex.intValue].unitId
                                                val unitName = units[unitIndex.intValue].unitName
                                                val listingType = BrokerageListingType.MANUAL
                                                val moveInDate = viewModel.availableDate.value
                                                val startDate = viewModel.startDate.value
                                                // The rent term stored in the request is the string
                                                // at the selected index of rentTerms, not the index
                                                // itself.
                                                val frequency = viewModel.rentTerms[viewModel.selectedRentTerm.intValue]
                                                val description = viewModel.details.value
                                                val endDate = viewModel.endDate.value
                                                // Setting selectedItem is what triggers navigation:
                                                // the check further down reads this state on the
                                                // next composition. The type is always "serviced",
                                                // and the move-in date goes into the inspectionDates
                                                // field.
                                                viewModel.selectedItem.value = AddRentUnitDetailsRequestModel(
                                                    unitId = unitId,
                                                    unitName = unitName,
                                                    type = "serviced",
                                                    inspectionDates = moveInDate,
                                                    startDate = startDate,
                                                    rentTerm = frequency,
                                                    description = description,
                                                    endDate = endDate
                                                )
                                            }
                                        }
                                    )

                                    // Reads the remembered state each composition; a non-null
                                    // value means continue passed validation in an earlier click.
                                    if (selectedProperty.value != null) {
                                        // The request model travels under the key "rentUnit",
                                        // which the destination must read with the same key.
                                        val bundle = bundleOf("rentUnit" to selectedProperty.value)
                                        view.findNavController().navigate(
                                            R.id.navigateToContactDetailsFragment, bundle, null
                                        )
                                        // Cleared right after navigating so a later recomposition,
                                        // for example on returning to this screen, does not
                                        // navigate a second time.
                                        viewModel.selectedItem.value = null
                                    }

                                    // errorMessage is a pair: the boolean decides whether the
                                    // dialog is shown, and the string is its text.
                                    if (errorState.value.first) {
                                        // onDismiss does nothing, so the dialog stays up until the
                                        // action button resets the pair to (false, ""), which
                                        // hides it on the next composition.
                                        SimpleInfoDialog(
                                            infoText = errorState.value.second,
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onDismiss = {},
                                            onActionClick = {
                                                viewModel.errorMessage.value = Pair(false, "")
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Hands the fully configured ComposeView back to attachComposeView as this fragment's
            // root view.
            return@attachComposeView view
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first, with prepareScreen always running before
        // updateScreen.
        StringUtils.prepareScreen(this)
        StringUtils.updateScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // Called once per view creation, after the base class has finished its own onViewCreated
        // work.
        observeLoadingStatus()
    }
}
