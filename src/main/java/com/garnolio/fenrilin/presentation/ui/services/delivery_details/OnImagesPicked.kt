package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer
import helpers.showToast
import java.io.File

internal class OnImagesPicked(
    private val state: MutableState<Boolean>,
    private val composeView: ComposeView,
    private val fragment: DeliveryDetailsFragment
): (Any, Any, Any, Any) -> Unit {
    /**
     * Arguments arrive untyped and are cast here, so callers must pass a file list and two
     * booleans.
     */
    override fun invoke(
        uris: Any,
        files: Any,
        clearAll: Any,
        unsupportedPicked: Any
    ): Unit = with(receiver = fragment) {

        @Suppress("UNCHECKED_CAST")
        val imageFiles = files as List<File>

        val clearSelectionOp = clearAll as Boolean
        val showUnsupportedFormatSnackBar = unsupportedPicked as Boolean
        // Picking has finished, so the shared flag is cleared before handling the result.
        state.value = false

        // Cancelling picking process with prompting
        var showToast = false
        // An unsupported format cancels the whole pick and none of the files are added.
        if (showUnsupportedFormatSnackBar) {
            snackBarController.showSnackBar(
                scaffoldState = scaffoldState,
                message = viewModel.resourceProvider.getString(R.string.image_format_error),
                actionLabel = viewModel.resourceProvider.getString(R.string.okay)
            )
        }

        // Picked new images
        else if (imageFiles.isNotEmpty()) {

            // Handling picked image compression
            imageFiles.forEach { file: File ->

                // Decoding and compressing the picked image
                val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                // Each image is compressed at quality eighty before it is attached to the upload.
                val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, composeView.context, 80)

                // Appending the image while below the maximum of six
                if (viewModel.pendingServiceIds.value.size < 6) {

                    // The multipart part and its preview bitmap are added together so both lists
                    // keep equal length.
                    viewModel.apply {
                        serviceIds.value.add(
                            MultipartBody.Part.createFormData(
                                "image",
                                compressedFile.name,
                                compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        )
                        pendingServiceIds.value.add(bitmap)

                        // Prompting for maximum images selection
                        // On selection of last available image selection
                        if (pendingServiceIds.value.size == 6) isOrderDialogVisible.value = true
                    }

                } else {

                    // Beyond six images the file is dropped, the dialog is raised and a toast is
                    // queued.
                    viewModel.isOrderDialogVisible.value = true

                    // Showing the maximum images toast
                    showToast = true
                }

            }
        }

        // Maximum images exceeded while picking
        if (clearSelectionOp) {
            // The picker reported too many images, so the limit dialog and toast are shown.
            viewModel.isOrderDialogVisible.value = clearSelectionOp

            // Showing the maximum images toast
            showToast = true
        }

        // Showing a toast of maximum images available for upload
        if (showToast) showToast(requireContext(), viewModel.resourceProvider.getString(R.string.post_create_maximum_indicator))

    }

}
