/*
 * Wraps a no-argument callback in a function object that forwards each invocation to it.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

class ConfirmHandler(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
