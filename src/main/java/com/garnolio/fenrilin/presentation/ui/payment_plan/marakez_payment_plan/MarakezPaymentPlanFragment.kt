/*
 * Hosts the Marakez payment plan screen as a Compose view inside a fragment, passing the view
 * model's state holders into MarakezPaymentPlanView and sending unit validation and unit selection
 * events back to the view model. The composition assigns scaffoldState, which the
 * paymentPlanLiveData observer set up in onViewCreated later uses to show a snackbar for ERROR or
 * WARNING results. A flag set in onViewCreated and cleared in onDestroyView limits observer
 * registration to once per view. onResume reapplies locale and status bar settings whenever the
 * screen comes back to the foreground.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.StringUtils
import event.ViewEvent
import paymentplan.HiltMarakezPaymentPlanFragment

@AndroidEntryPoint
class MarakezPaymentPlanFragment : HiltMarakezPaymentPlanFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it and its state outlive view
     * recreation, such as returning from the back stack.
     */
    private val viewModel: MarakezPaymentPlanViewModel by viewModels()
    /**
     * Built from the fragment's lifecycleScope, so snackbar work started through it follows the
     * fragment's lifecycle rather than the view's.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Assigned only inside setContent; the isInitialized check in the observer relies on this.
     */
    private lateinit var scaffoldState: ScaffoldState
    private var isOpen: MutableState<Boolean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same state object across recompositions, and reading its
                // value below makes this content recompose when language or status changes.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                // rememberScaffoldState returns the same instance on recomposition, so the field
                // keeps pointing at the state the theme and Scaffold share; a newly created view
                // gets a new instance.
                scaffoldState = rememberScaffoldState()
                isOpen = remember{ mutableStateOf(false)}

                // Runs on every recomposition, copying the view model's current status into
                // loadingStatus.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        // Snackbars are rendered by the theme, so the scaffold's own host draws nothing
                        snackbarHost = { scaffoldState.snackbarHostState },
                        content = { innerPadding ->

                            Surface(
                                modifier = Modifier.padding(innerPadding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // The view receives the view model's state holders themselves,
                                    // not their current values. onValidateUnit treats the unit as
                                    // missing while the selected name still equals the
                                    // services_select_unit placeholder text. For example, with no
                                    // unit chosen the validation state becomes true plus the
                                    // required-unit message, and true is appended to
                                    // checkedStates. After a real pick it becomes false with an
                                    // empty message, and false is appended.
                                    MarakezPaymentPlanView(
                                        unitValueState = viewModel.selectedUnitName,
                                        unitSelectedIndex = viewModel.selectedIndex,
                                        unitsStringsList = viewModel.unitNames,
                                        unitTextStateError = viewModel.validationState,
                                        propertyPrice = viewModel.unitPrice,
                                        maintenanceDeposit = viewModel.maintenance,
                                        clubhouseFees = viewModel.clubhouseFees,
                                        installmentsStateList = viewModel.installments,
                                        onValidateUnit = {
                                            viewModel.validationState.value =
                                                if (viewModel.selectedUnitName.value == viewModel.resourceProvider.getString(
                                                        R.string.services_select_unit
                                                    )
                                                )
                                                    Pair(
                                                        true,
                                                        viewModel.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)
                                                    )
                                                else
                                                    Pair(false, "")
                                            viewModel.checkedStates.add(viewModel.validationState.value.first)
                                        },
                                        onUnitSelected = {
                                            viewModel.onTriggerEvent(ViewEvent.ListingUnits)
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Runs on every resume, including a return from another screen, so locale and status bar
     * changes made elsewhere are reapplied here.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.setLocale(this)
        StringUtils.updateStatusBar(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered once per view, guarded by flag, which is cleared when the
        // view is destroyed; without it, returning to this fragment would add another observer and
        // show each error snackbar again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // The observer is bound to viewLifecycleOwner, so it is removed with the view. Only
            // ERROR and WARNING act; any other status, or a null resource, falls through to the
            // empty branch.
            viewModel.paymentPlanLiveData.observe(viewLifecycleOwner) { resource ->
                when (resource?.status) {
                    Status.ERROR, Status.WARNING -> if (::scaffoldState.isInitialized) {
                        // The snackbar reads scaffoldState, which is assigned only inside
                        // setContent; an error or warning that arrives before composition has run
                        // is skipped.
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = resource.message.toString(),
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag lets the next onViewCreated register fresh observers for the new view.
        flag = false
    }
}
