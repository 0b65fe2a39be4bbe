/*
 * Callback that lowers the caller-supplied Compose state flag to false.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

internal class ResetFlag(
    private val state: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
