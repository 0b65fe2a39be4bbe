/*
 * Shows the installment plans screen as a Compose view inside a fragment, filling it with amounts,
 * tenures and cashback from InstallmentPlansViewModel and sending the user's choices back to it as
 * InstallmentEvent triggers with an InitiateOrderRequestBody. The selection callback keeps
 * viewModel.selectedTenure as a pair of list index and tenure, and the next-step callback reads
 * that pair to build the order request. Composition assigns scaffoldState, which the errorEvent
 * observer set up in onViewCreated needs before it can show a snackbar. A successful submit result
 * arrives through submitResultEvent and navigates to the authentication code step.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.installments.HiltInstallmentPlansFragment
import app.installments.NavigateToAuthenticationCodeAction
import app.jalvirex.InstallmentEvent

class InstallmentPlansFragment : HiltInstallmentPlansFragment() {

    private val viewModel: InstallmentPlansViewModel by viewModels()
    /**
     * Tied to the fragment's lifecycleScope, so snackbar work started here ends with the fragment,
     * not with its view.
     */
    val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned only inside setContent, so it stays uninitialized until the first composition runs;
     * the errorEvent observer checks for this before using it.
     */
    lateinit var scaffoldState: ScaffoldState
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Each of these remember calls keeps the view model's state object for the
                    // life of the composition, so later recompositions read the same holders
                    // rather than fetching them again.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState returns the same instance on each recomposition, so
                    // reassigning the field here keeps it pointing at one state for the current
                    // composition.
                    scaffoldState = rememberScaffoldState()
                    val openSimpleInfoDialog = remember { viewModel.isErrorVisible }

                    // Copies the view model status into the inherited loadingStatus each time this
                    // block recomposes, which is what observeLoadingStatus in onViewCreated then
                    // reacts to.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(
                        language.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background,
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    InstallmentPlansView(
                                        totalAmount = viewModel.productPrice,
                                        financedAmount = viewModel.financedAmount,
                                        flipAmount = remember { viewModel.toUAmount },
                                        cashback = remember { viewModel.cashbackAmount },
                                        valuInstallmentSlots = remember { viewModel.tenures },
                                        isInstallmentSlotsSelected = remember { mutableStateOf(false) },
                                        isUpdateAvailable = remember { mutableStateOf(false) },
                                        onSelectInstallmentSlots = {
                                            val selectedTenure = viewModel.selectedTenure
                                            val tenures = viewModel.tenures
                                            // Deselect the previous choice and put it back in its place
                                            if (selectedTenure.value.first != -1) {
                                                // Only flips the previous tenure's flag; the same
                                                // object is then removed and reinserted at its
                                                // recorded index, so list order does not change.
                                                selectedTenure.value.second.selected = !selectedTenure.value.second.selected
                                                tenures.remove(selectedTenure.value.second)
                                                tenures.add(selectedTenure.value.first, selectedTenure.value.second)
                                            }
                                            var selectedIndex = 0
                                            tenures.mapIndexed { index, tenure ->
                                                if (tenure.tenorMonth == it.tenorMonth) {
                                                    // mapIndexed is used only for its side effects here
                                                    // and its result is discarded; the matching tenure's
                                                    // flag becomes the opposite of the tapped item's
                                                    // flag, and selectedIndex stays 0 if no tenorMonth
                                                    // matches. Example: tenures for 3, 6 and 12 months
                                                    // with (1, six) selected, tapping twelve clears six,
                                                    // marks twelve selected, and stores (2, twelve).
                                                    tenure.selected = !it.selected
                                                    selectedIndex = index
                                                }
                                            }
                                            tenures.remove(it)
                                            tenures.add(selectedIndex, it)
                                            selectedTenure.value = Pair(selectedIndex, it)
                                        },
                                        onNext = {
                                            if (viewModel.selectedTenure.value.second.emi != null) {
                                                // Built only when the selected tenure has an emi;
                                                // each field is turned into a string, with the
                                                // amounts first converted to Double so they are sent
                                                // in decimal form.
                                                val requestBody = InitiateOrderRequestBody().apply {
                                                    id = viewModel.installmentData.value?.valuInstallmentId.toString()
                                                    emi = viewModel.selectedTenure.value.second.emi.toString()
                                                    tenorMonth = viewModel.selectedTenure.value.second.tenorMonth.toString()
                                                    cashbackAmount = viewModel.cashbackAmount.value.toDouble().toString()
                                                    toUAmount = viewModel.toUAmount.value.toDouble().toString()
                                                    downPayment = viewModel.cashbackAmount.value.toDouble().toString()
                                                }

                                                // The full request goes with
                                                // InitiateInstallmentEvent, while onUpdate below
                                                // sends a body that has only the two amounts.
                                                viewModel.onTriggerEvent(
                                                    InstallmentEvent.InitiateInstallmentEvent.INSTANCE,
                                                    requestBody
                                                )
                                            } else {
                                                // Setting errorEvent here reaches the user through
                                                // the observer in onViewCreated, which shows the
                                                // text as a snackbar with an okay action.
                                                viewModel.errorEvent.value = requireContext().getString(R.string.valu_installments_plans_selection_error)
                                            }
                                        },
                                        onUpdate = { flipAmount: String, cashBackAmount: String ->
                                            viewModel.onTriggerEvent(
                                                InstallmentEvent.UpdateInstallmentsEvent.INSTANCE,
                                                InitiateOrderRequestBody(
                                                    toUAmount = flipAmount,
                                                    cashbackAmount = cashBackAmount
                                                )
                                            )
                                        }
                                    )

                                }

                                // The dialog stays while isErrorVisible is true; only its action
                                // button clears the flag, since onDismiss does nothing.
                                if (openSimpleInfoDialog.value){

                                    SimpleInfoDialog(
                                        infoText = viewModel.errorText.value,
                                        success = false,
                                        actionText = requireContext().getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = { viewModel.isErrorVisible.value = false }
                                    )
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
        // The flag keeps the observers from being registered twice for the same view, which would
        // stack up navigations and snackbars for one event; it is cleared when the view is destroyed.
        if (!flag) {
            flag = true

            observeLoadingStatus()
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed, which matches the flag being cleared in onDestroyView.
            viewModel.submitResultEvent.observe(viewLifecycleOwner,
                Observer {
                    // Passes the current financed and cashback amounts plus the emitted submit
                    // result to the authentication code destination.
                    findNavController().navigate(
                        NavigateToAuthenticationCodeAction(
                            viewModel.financedAmount.value, viewModel.cashbackAmount.value, it
                        )
                    )

                }
            )

            viewModel.errorEvent.observe(viewLifecycleOwner,
                Observer {
                    // An error that arrives before the first composition has set scaffoldState is
                    // dropped instead of raising an uninitialized lateinit exception.
                    if (::scaffoldState.isInitialized) snackBarController.showSnackBar(scaffoldState, it, requireContext().getString(R.string.okay))
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag lets the next view created for this fragment register its own
        // observers again.
        flag = false
    }
}
