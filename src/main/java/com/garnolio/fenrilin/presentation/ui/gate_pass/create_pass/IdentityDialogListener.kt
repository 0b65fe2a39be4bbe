/*
 * Sets the fragment's identity-dialog flag when a true result arrives; a false result leaves it
 * unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

internal class IdentityDialogListener(private val fragment: CreateGatePassFragment) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) fragment.showIdentityDialog.value = true
    }
}
