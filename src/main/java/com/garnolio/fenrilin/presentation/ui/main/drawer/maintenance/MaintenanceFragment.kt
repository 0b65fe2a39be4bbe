/*
 * Hosts the maintenance bills screen in a ComposeView returned through attachComposeView.
 * Screen-only flags are remembered inside setContent: radio selection, pay button, unit error and
 * pay-sheet visibility. Bills, units, the selected bill and the amount live in
 * MaintenanceViewModel. The pay sheet is composed only while showPaySheet is true. Composing it
 * launches the expand, and either a collapse or a pay tap sets the flag back to false, which
 * removes the sheet from composition.
 */
package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui.maintenance.MaintenanceFragmentBase
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.bottom_sheet.MaintenancePayBottomSheet
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.theme.PermitStatusColors

/**
 * The maintenance fees screen of the drawer: the unit picker and that unit's bills
 * (MaintenanceViewCompose); choosing a bill opens the pay sheet (MaintenancePayBottomSheet), whose
 * pay action sends MaintenanceState.PayMaintenanceBill to the view model.
 */
@AndroidEntryPoint
class MaintenanceFragment : MaintenanceFragmentBase() {

    /**
     * Scoped to this fragment, so the state survives recomposition and configuration changes but
     * not leaving the screen.
     */
    val viewModel: MaintenanceViewModel by viewModels()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val scaffoldState = rememberScaffoldState()
                // Keeps the view model's state holder itself, so reading status.value still tracks
                // later changes.
                val status = remember { viewModel.status }
                // Starts at -1, outside any list index.
                val radioState = remember { mutableStateOf(-1) }
                val payButtonStatus = remember { mutableStateOf(false) }
                val unitError = remember { mutableStateOf(Pair(false, "")) }
                val showPaySheet = remember { mutableStateOf(false) }
                (loadingStatus as SingleLiveEvent<Status>).value = status.value

                // The theme gets the current status on every recomposition.
                FenriLinScaffoldTheme(viewModel.selectedLanguage.value, status.value, scaffoldState) {
                    Scaffold(scaffoldState = scaffoldState) {
                        // openSheetAction stores the bill before showing the sheet, so the sheet
                        // reads that bill on its first composition.
                        MaintenanceViewCompose(
                            billsList = viewModel.bills,
                            unitState = viewModel.selectedUnitName,
                            unitSelectedIndex = viewModel.selectedIndex,
                            unitsStringsList = viewModel.unitNames,
                            radioState = radioState,
                            selectedBill = viewModel.selectedBill,
                            payButtonStatus = payButtonStatus,
                            unitTextStateError = unitError,
                            initialHint = viewModel.emptyMessage,
                            eventType = { viewModel.onTriggerEvent(it) },
                            openSheetAction = { bill ->
                                viewModel.selectedBill.value = bill
                                showPaySheet.value = true
                            },
                            onValidateUnit = {
                                unitError.value = if (viewModel.selectedIndex.value == 0 && viewModel.unitNames.size > 1) {
                                    // Index 0 counts as no unit only when more than one unit is
                                    // listed; with a single unit, index 0 passes.
                                    Pair(true, getString(R.string.manage_users_end_date_dialog_unit_required))
                                } else {
                                    Pair(false, "")
                                }
                            }
                        )
                    }
                    // With a peek height of 0 the collapsed sheet is invisible, so it has to be
                    // expanded to be seen.
                    if (showPaySheet.value) {
                        val coroutineScope = rememberCoroutineScope()
                        val sheetState = rememberBottomSheetScaffoldState()
                        coroutineScope.launch { sheetState.bottomSheetState.expand() }
                        // The sheet starts collapsed, so dropWhile skips those first true values.
                        // first then waits for the next collapse. A sequence of true, false
                        // (expanded), then true (dragged down) ends the wait on the third value
                        // and hides the sheet.
                        LaunchedEffect(sheetState) {
                            snapshotFlow { sheetState.bottomSheetState.isCollapsed }
                                .dropWhile { it }
                                .first { it }
                            showPaySheet.value = false
                        }
                        // The pay amount is capped at the bill's totalRemainingAmount. "150.5"
                        // allows up to 150.5, and a missing or non-numeric value caps it at 0.0.
                        // payAction hides the sheet before sending PayMaintenanceBill. The empty
                        // trailing lambda leaves the scaffold body blank, so only the sheet
                        // overlays the screen.
                        BottomSheetScaffold(
                            sheetContent = {
                                // The amount may be anything up to what is still due on the bill.
                                MaintenancePayBottomSheet(
                                    inputValue = viewModel.amount,
                                    billValue = viewModel.selectedBill,
                                    errorValue = viewModel.validateInput,
                                    paymentValue = viewModel.paymentValue,
                                    minAmount = 0.0,
                                    maxAmount = viewModel.selectedBill.value.totalRemainingAmount?.toDoubleOrNull() ?: 0.0,
                                    payAction = {
                                        showPaySheet.value = false
                                        viewModel.onTriggerEvent(MaintenanceState.PayMaintenanceBill.INSTANCE)
                                    }
                                )
                            },
                            modifier = Modifier.fillMaxSize(),
                            scaffoldState = sheetState,
                            sheetShape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp),
                            sheetPeekHeight = 0.dp,
                            backgroundColor = PermitStatusColors.SheetBackground
                        ) {}
                    }
                }
            }
        }
    }
}
