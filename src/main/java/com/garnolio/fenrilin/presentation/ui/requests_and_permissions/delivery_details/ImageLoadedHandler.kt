/*
 * Takes one image file, clears the flag in state, loads the file as an oriented bitmap and saves
 * it to the cache as a JPEG at quality 80 before checking the limit. The bitmap goes to
 * selectedImages for display and a multipart "image" part goes to attachments for upload. Because
 * both lists gain one entry per accepted image, their indexes stay aligned for RemoveImageHandler.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer
import java.io.File

internal class ImageLoadedHandler(
    private val state: MutableState<Boolean>,
    private val view: ComposeView,
    private val fragment: DeliveryDetailsFragment
) : Function1<File, Unit> {
    override fun invoke(imageFile: File) {
        state.value = false
        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(imageFile)
        val file = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
        val fragment = fragment
        // The cap is 8. With 8 already selected, the image is not added and only the flag is set.
        // With 7, the image is added and the check below sets the flag as the count reaches 8.
        if (fragment.viewModel.selectedImages.value.size >= 8) {
            fragment.viewModel.maxImagesReached.value = true
        } else {
            fragment.viewModel.selectedImages.value.add(bitmap)
            fragment.viewModel.attachments.value.add(
                MultipartBody.Part.createFormData(
                    "image",
                    file.name,
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            )
            if (fragment.viewModel.selectedImages.value.size == 8) {
                fragment.viewModel.maxImagesReached.value = true
            }
        }
    }
}
