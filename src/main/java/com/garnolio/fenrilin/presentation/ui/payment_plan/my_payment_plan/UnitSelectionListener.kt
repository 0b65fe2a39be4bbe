/*
 * Reacts to a unit pick by storing the chosen index and its list value, validating, then notifying
 * the caller.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.runtime.MutableState

internal class UnitSelectionListener(
    private val unitSelectedIndexState: MutableState<Int>,
    private val unitValueState: MutableState<String>,
    private val unitsStringsList: ArrayList<String>,
    private val onValidateUnit: () -> Unit,
    private val onUnitSelected: () -> Unit,
): (Int, String) -> Unit {
    override fun invoke(index: Int, item: String) {
        // Index 0 changes no state and skips validation. Other indexes read the value from the
        // list, not from item, e.g. index 2 stores unitsStringsList[2]. onUnitSelected runs either
        // way.
        if (index != 0) {
            unitSelectedIndexState.value = index
            unitValueState.value = unitsStringsList[index]
            onValidateUnit()
        }
        onUnitSelected()
    }
}
