/*
 * Click handler that opens the owner's date picker bounded by minDate and maxDate, passing
 * calendar.time as the other date argument, and feeds the picked string back into form state.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import java.util.Calendar
import java.util.Date
import util.ValidationStates

class OwnerDatePickerClick(
    private val calendar: Calendar,
    private val fragmentManager: FragmentActivity,
    private val minDate: Date,
    private val maxDate: Date,
    private val dateState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val validationState: MutableState<Pair<Boolean, String>>
) : () -> Unit {

    override fun invoke() {
        showDatePicker(
            fragmentManager,
            {
                // The picked string is stored even when it is empty. Only a non-empty pick resets
                // validationState through ValidationStates.setAndPair with flagState and false
                // values, so an empty result keeps any earlier error.
                dateState.value = it
                if (it.isNotEmpty())
                    validationState.value = ValidationStates.setAndPair(flagState, false, false, "")
            },
            true,
            true,
            true,
            minDate,
            calendar.time,
            maxDate
        )
    }
}
