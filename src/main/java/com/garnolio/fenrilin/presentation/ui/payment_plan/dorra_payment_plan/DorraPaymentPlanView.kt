/*
 * Renders a scrollable screen: a unit picker with its validation message, then one row per cheque.
 * The selected index, chosen text and error pair are MutableState objects owned by the caller, so
 * a pick writes them here and then runs the caller's callbacks. Cheque rows recompose as the
 * SnapshotStateList changes.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.garnolio.fenrilin.domain.payment_plan.dorra_payment_plan.Cheque
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText

import windowsize.rememberWindowInfo

@Composable
fun DorraPaymentPlanView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: ArrayList<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    chequeStateList: SnapshotStateList<Cheque>,
    onValidateUnit: () -> Unit,
    onUnitSelected: () -> Unit
) {
    val windowInfo = rememberWindowInfo()

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            Column(modifier = Modifier.fillMaxSize()) {
                // The top spacer and the dropdown's start and end padding all use the window's
                // verticalPadding.
                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding))

                UnitDropdownMenu(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        ),

                    items = unitsStringsList,
                    selectedIndex = unitSelectedIndex.value,
                    isError = unitTextStateError.value.first,
                    onItemSelected = { index: Int, _: String ->
                        if (index != 0) {
                            // Picking index 0 changes neither state and skips onUnitSelected.
                            // Validation still runs below for every pick.
                            unitSelectedIndex.value = index
                            unitValueState.value = unitsStringsList[index]
                            // Runs only after both states are written, so the caller sees the new
                            // index and text.
                            onUnitSelected.invoke()
                        }

                        onValidateUnit.invoke()
                    }
                )
                // Gets the whole error pair. Its first element also sets the dropdown's isError
                // above.
                ErrorValidationText(unitTextStateError)

                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding))
            }
        }

        // Cheque rows follow the header item, in list order. The row index is ignored.
        itemsIndexed(chequeStateList) { _, cheque ->
            DorraPaymentPlanItemView(item = cheque)
        }
    }
}
