/*
 * Sets the fragment's unit-delivery-dialog flag when a true result arrives; a false result leaves
 * it unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

internal class UnitDeliveryDialogListener(private val fragment: CreateGatePassFragment) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) fragment.showUnitDeliveryDialog.value = true
    }
}
