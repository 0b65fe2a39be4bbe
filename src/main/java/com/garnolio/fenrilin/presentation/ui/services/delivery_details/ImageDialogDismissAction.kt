/*
 * Closes a picker by writing false to the Boolean state it was built with.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState

class ImageDialogDismissAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() { state.value = false }
}
