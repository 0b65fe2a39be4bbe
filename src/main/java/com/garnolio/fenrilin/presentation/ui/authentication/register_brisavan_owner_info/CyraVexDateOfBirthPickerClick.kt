/*
 * This is the click handler behind the date-of-birth picker.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.dialog.showDatePicker

/**
 * Opens the date picker. The chosen value goes through CyraVexDateOfBirthPicked, so it
 * updates text and validation the same way typed input would.
 */
internal class CyraVexDateOfBirthPickerClick(
    private val text: MutableState<String>,
    private val isValid: MutableState<Boolean>,
    private val validation: MutableState<Pair<Boolean, String>>,
    private val fragmentManager: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        // A new CyraVexDateOfBirthPicked is created on each click, but it wraps the same three
        // states, so a date picked from any dialog lands in the same field. The FragmentActivity
        // is passed to showDatePicker as its host.
        showDatePicker(
            fragmentManager,
            CyraVexDateOfBirthPicked(
                text = text,
                isValid = isValid,
                validation = validation
            )
        )
    }
}
