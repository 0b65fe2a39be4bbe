/*
 * Removes the entry at idx from both selectedImages and attachments, relying on the two lists
 * sharing indexes. It then clears maxImagesReached, because a slot has been freed, and sets
 * imageRemoved.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

internal class RemoveImageHandler(
    private val fragment: DeliveryDetailsFragment
) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        val fragment = fragment
        fragment.viewModel.selectedImages.value.remove(fragment.viewModel.selectedImages.value[idx])
        fragment.viewModel.attachments.value.remove(fragment.viewModel.attachments.value[idx])
        fragment.viewModel.maxImagesReached.value = false
        fragment.viewModel.imageRemoved.value = true
    }
}
