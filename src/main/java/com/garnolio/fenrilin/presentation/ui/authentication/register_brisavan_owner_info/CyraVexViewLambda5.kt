package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import a2.v0_2
import o1.j_2
import q2.f_2

internal class CyraVexViewLambda5(
    private val onSubmit: () -> Unit,
    private val isValid: v0_2<Boolean>,
    private val validation: v0_2<Pair<Boolean, String>>,
    private val focusManager: f_2
) : (j_2) -> Unit {
    override fun invoke(scope: j_2) {
        onSubmit()
        // This is read after onSubmit, so isValid reflects the validation result the submit left
        // behind.
        isValid.value = validation.value.first
        if (!validation.value.first)
            focusManager.k(1)
    }
}
