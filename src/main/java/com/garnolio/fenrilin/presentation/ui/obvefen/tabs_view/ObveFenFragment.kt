/*
 * Shows a Compose screen inside a fragment where the user picks a unit and a center, switches tabs
 * and either opens details or proceeds to a confirmation destination. ObveFenView gets its state
 * from ObveFenTabsViewModel and sends user actions back through callbacks that trigger view model
 * actions or validations. Proceeding runs both validations; when they pass, the chosen center's id
 * and name are put into a Compose state, and a block below reads it, navigates once and clears it.
 * onViewCreated starts observeLoadingStatus after onCreateView has built the content.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.obvefen.ObveFenFragmentBase
import app.obvefen.ObveFenToQueuingNumberFragmentArgs
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class ObveFenFragment : ObveFenFragmentBase() {
    /**
     * Created lazily by viewModels() on first access and scoped to this fragment, so it survives
     * configuration changes while the fragment lives.
     */
    private val viewModel: ObveFenTabsViewModel by viewModels()
    /**
     * These four are assigned during composition of the content below and reassigned on each
     * recomposition with the same remembered objects; reading one before setContent has first
     * composed throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var centerPickerExpanded : MutableState<Boolean>
    lateinit var unitPickerExpanded : MutableState<Boolean>
    lateinit var infoShown : MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the holders read on the first composition, so recompositions
                    // reuse them instead of reading the view model again.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.statusState }
                    scaffoldState = rememberScaffoldState()
                    centerPickerExpanded = remember { mutableStateOf(false) }
                    unitPickerExpanded = remember { mutableStateOf(false) }
                    infoShown = remember { mutableStateOf(false) }
                    // Runs on every recomposition; because status.value is read here, a status
                    // change recomposes the content and copies the new value into loadingStatus.
                    loadingStatus.value = status.value
                    // The branch picked on confirm; navigation to the confirmation screen follows it.
                    val selectedAppointment = remember { mutableStateOf<Int?>(null) }

                    FenriLinScaffoldTheme(
                        scaffoldState = scaffoldState,
                        language =  selectedLanguage,
                        status = status.value
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState },
                        ) {
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center){
                                    ObveFenView(apiStatus = viewModel.statusState,
                                        unitValueState = viewModel.selectedUnitState,
                                        unitSelectedIndex = viewModel.selectedUnitIndexState,
                                        unitsStringsList = viewModel.unitNames,
                                        centerSelectedIndex = viewModel.selectedCenterIndexState,
                                        centerStringsList = viewModel.centersState,
                                        unitTextStateError = viewModel.unitErrorState,
                                        centerTextStateError = viewModel.centerErrorState,
                                        onUnitSelected = {
                                            viewModel.onTriggerEvent(TabsViewAction.GetUnitInfo.INSTANCE)
                                        },
                                        onValidateUnit = {
                                            viewModel.validateUnit()
                                        },
                                        onValidateCenters = {
                                            viewModel.validateCenter()
                                        }, { tapNo ->
                                            if (tapNo == 0){
                                                // Tab index 0 sends CreateObveFen and index 1 sends
                                                // ActiveObveFen; any other index sends no action.
                                                viewModel.onTriggerEvent(TabsViewAction.CreateObveFen.INSTANCE)
                                            }else if (tapNo == 1){
                                                viewModel.onTriggerEvent(TabsViewAction.ActiveObveFen.INSTANCE)
                                            }
                                        },navigateToDetails = { appointmentData ->
                                            this@apply.findNavController().navigate(ObveFenToQueuingNumberFragmentArgs(appointmentData))

                                        }, ticketNumber = viewModel.appointments,
                                    onProceed = {

                                            viewModel.errors.clear()
                                            viewModel.validateUnit()
                                            viewModel.validateCenter()
                                        if (viewModel.errors.none{
                                            it
                                        }){
                                            // errors is cleared first so only the two validations
                                            // just run decide, and this block runs only when no
                                            // entry is true. The selected center's id is parsed:
                                            // an id of "12" stores 12 and triggers navigation
                                            // below, while a non-numeric id stores null, so
                                            // nothing navigates, though centerText is still set to
                                            // the center's name.
                                            viewModel.centers[viewModel.selectedCenterIndex]
                                                .id.toIntOrNull().apply {
                                                    selectedAppointment.value =
                                                        this
                                                    viewModel.centerText =
                                                        viewModel.centers[viewModel.selectedCenterIndex].name
                                                }

                                        }

                                    })
                                    // A non-null value set by onProceed recomposes the content and
                                    // reaches this block, which passes the branch id and name to
                                    // the confirmation destination in a Bundle.
                                    if (selectedAppointment.value != null){
                                        val branchId = selectedAppointment.value
                                        val branchName = viewModel.centerText
                                        Bundle()
                                            .apply {
                                                // The non-null assertion holds because branchId was
                                                // read right after the non-null check in the same
                                                // composition.
                                                putInt("branchId", branchId!!)
                                                putString("branchName", branchName)
                                            }.also { appointmentBundle->
                                                this@apply.findNavController().navigate(
                                                    R.id.action_navigation_obvefen_to_navigation_confirmationFragment,
                                                    appointmentBundle, null
                                                )

                                                // Resetting to null stops the next recomposition
                                                // from navigating a second time with the same
                                                // branch.
                                                selectedAppointment.value = null

                                            }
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

        // Both calls run on every resume, after super.onResume, with prepareFragment before
        // refreshFragment.
        StringUtils.prepareFragment(this)
        StringUtils.refreshFragment(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whatever its earlier value, flag is true once this check has run.
        if (!flag){
            flag = true
        }

        // Called once the view exists, that is, after onCreateView has returned the composed view.
        observeLoadingStatus()

    }
}
