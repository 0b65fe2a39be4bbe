/*
 * Wraps an index callback as a function object that passes each index straight through.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

class AttachmentSelect(
    private val onSelect: (Int) -> Unit
) : (Int) -> Unit {

    override operator fun invoke(index: Int) {
        onSelect(index)
    }

}
