/*
 * Builds the Compose screen for creating a truck permit, feeding the view model's state into
 * CreatePermitView and turning its callbacks back into view model calls. On submit, input is
 * checked in the lambda, and only valid input reaches the view model as a CreatePermit event. When
 * the view model sets confirmed, a dialog shows its confirmation message, and its button posts a
 * navigation result and leaves the screen. Errors from the view model's errorEvent appear as
 * snackbars through scaffoldState, which is assigned only during composition. Observers are
 * registered once, guarded by the inherited flag.
 */
package com.garnolio.fenrilin.presentation.ui.truck_permits.create_permit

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.util.DateAndTimeUtils
import app.util.SingleLiveEvent
import helpers.prepareScreen
import helpers.updateStatusBar
import util.setNavigationResult
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import events.CreatePermitEvent
import nordavan.CreatePermitFragmentBase

@AndroidEntryPoint
class CreatePermitFragment : CreatePermitFragmentBase() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives view recreation
     * while the fragment lives.
     */
    val viewModel: CreatePermitViewModel by viewModels()
    /**
     * Reassigned on each composition of the content; the error observer reads it and must check
     * that it is initialized first.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Tied to the fragment's lifecycleScope.
     */
    val snackBarController = SnackBarController(lifecycleScope)


    /**
     * Returns whatever attachComposeView makes of the ComposeView built in its lambda.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same view model holders across recompositions, so reads of
                // their value come from one object each time.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                scaffoldState = rememberScaffoldState()
                val confirmed = remember {viewModel.confirmed}

                (loadingStatus as SingleLiveEvent<Status>).value = status.value

                // The theme receives the current language and loading status along with the
                // scaffold state, so a change in either is passed to it here.
                FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                    Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = {
                        scaffoldState
                    }
                    ) {
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.surface
                        ) {
                            // Local copy that the callbacks below capture.
                            val viewModel = viewModel
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                                // Callbacks validate locally and return early, so
                                // CreatePermitEvent.CreatePermit is sent only when no error is
                                // set.
                                CreatePermitView(
                                    unit = viewModel.selectedUnit,
                                    selectedEntryType = viewModel.entryType,
                                    activity = requireActivity(),
                                    startDate = viewModel.startDate.time,
                                    endDate = viewModel.endDate.time,
                                    getStartOfEndDateState = viewModel.currentDate,
                                    endDateError = viewModel.endDateError,
                                    selectedDate = viewModel.startDateField,
                                    supplierNameState = viewModel.supplierName,
                                    supplierNameStateError = viewModel.supplierNameError,
                                    onValidationSupplier = { name ->
                                        viewModel.validateSupplierName(name)
                                    },
                                    onSubmitNewPermit = {
                                        viewModel.validateSupplierName(viewModel.supplierName.value)
                                        val entryType = viewModel.entryType.value == "1"
                                        val supplierNameErrorField= viewModel.supplierNameError
                                        val stringResources= viewModel.resourceProvider

                                        if(entryType){
                                            // For entry type "1", the date is checked before the
                                            // supplier; e.g. an empty date string sets
                                            // endDateError and returns, so a supplier error is not
                                            // reported in the same tap.
                                            if(viewModel.startDateField.value.second.isEmpty()){
                                                viewModel.endDateError.value = Pair(true, stringResources.getString(R.string.truck_permit_date_error))
                                                return@CreatePermitView
                                            }
                                            // validateSupplierName has just run on the current
                                            // name, so this flag reflects the submitted value; the
                                            // generic supplier error text replaces its message.
                                            if(supplierNameErrorField.value.first){
                                                supplierNameErrorField.value = Pair(true, stringResources.getString(R.string.truck_permit_supplier_error))
                                                return@CreatePermitView
                                            }
                                        }else{

                                            // Other entry types skip the date check and only
                                            // require a valid supplier name.
                                            if(supplierNameErrorField.value.first){
                                                supplierNameErrorField.value = Pair(true, stringResources.getString(R.string.truck_permit_supplier_error))
                                                return@CreatePermitView
                                            }
                                        }

                                        viewModel.onTriggerEvent(CreatePermitEvent.CreatePermit)
                                    },
                                    getStartOfEndDate = {
                                        viewModel.currentDate.value = DateAndTimeUtils.parseSlashDate(viewModel.startDateField.value.first)
                                    }
                                )

                                // Clearing confirmed first keeps the dialog from showing again on
                                // recomposition.
                                if(confirmed.value){
                                    // The OK action posts (true to 0) as the navigation result
                                    // before navigateUp, so the previous screen can read it on
                                    // return.
                                    SimpleInfoDialog(
                                        infoText = viewModel.confirmationMessage.value,
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onActionClick = {
                                            confirmed.value = false
                                            setNavigationResult(true to 0)
                                            findNavController().navigateUp()
                                        },
                                        onDismiss = {

                                        })
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, reapplying screen setup and status bar styling after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        prepareScreen()
        updateStatusBar(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observers use the fragment itself as lifecycle owner, so they outlive a recreated view;
        // the flag stops a second registration from showing each error twice.
        if (!flag) {
            flag = true

            // Starts observing loading status, which the composition updates from the view model's
            // status.
            observeLoadingStatus()

            // scaffoldState is lateinit and set only inside setContent; an error delivered
            // before the first composition is not shown.
            viewModel.errorEvent.observe(this) {
                if (!::scaffoldState.isInitialized) return@observe
                // Each error message is shown with an OK action label.
                snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = it, actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                )
            }

        }

    }
}
