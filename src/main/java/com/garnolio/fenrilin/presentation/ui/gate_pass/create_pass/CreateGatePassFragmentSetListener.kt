/*
 * Opens the create-invitation blocked dialog on true; a null or non-Boolean argument makes the
 * cast throw.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

class CreateGatePassFragmentSetListener(private val fragment: CreateGatePassFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if(p1 as Boolean){
            fragment.showCreateInvitationDialog.value = true
        }
    }
}
