/*
 * Click action that sets durationState to the string "1" and then calls onSelected, so the
 * callback already sees the new value.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

internal class SetDurationOneAction(
    private val durationState: MutableState<String>,
    private val onSelected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        durationState.value = "1"
        onSelected()
    }
}
