package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import a2.v0_2
import androidx.fragment.app.m_2
import com.garnolio.fenrilin.presentation.dialog.showDatePicker

/**
 * Opens the date picker. The chosen value goes through CyraVexViewLambda7Input, so it
 * updates text and validation the same way typed input would.
 */
internal class CyraVexViewLambda7(
    private val text: v0_2<String>,
    private val isValid: v0_2<Boolean>,
    private val validation: v0_2<Pair<Boolean, String>>,
    private val fragmentManager: m_2
) : () -> Unit {
    override fun invoke() {
        showDatePicker(
            fragmentManager,
            CyraVexViewLambda7Input(
                text = text,
                isValid = isValid,
                validation = validation
            )
        )
    }
}
