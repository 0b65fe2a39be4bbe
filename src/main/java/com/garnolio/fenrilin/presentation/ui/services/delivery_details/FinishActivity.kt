/*
 * Callback that finishes the activity hosting the delivery details fragment, with no state cleared
 * first.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

internal class FinishActivity(
    private val fragment: DeliveryDetailsFragment
): () -> Unit {
    override fun invoke() = fragment.requireActivity().finish()
}
