/*
 * Handles a multi-image picker result. After closing the picker, it either reports a wrong format
 * with a snackbar and adds nothing, or converts each file to a cached JPEG at quality 80. Each
 * converted file is appended to attachments and selectedImages while fewer than 8 images are
 * selected. Files past the cap, or the picker's own isMaximumReached flag, lead to a single toast
 * after the loop.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer
import app.util.StringUtils
import java.io.File

internal class ImagesPickedHandler(
    private val pickerShown: MutableState<Boolean>,
    private val view: ComposeView,
    private val fragment: DeliveryDetailsFragment
) : Function4<List<Uri>, List<File>, Boolean, Boolean, Unit> {
    override fun invoke(
        listOfUri: List<Uri>,
        listOfFile: List<File>,
        isMaximumReached: Boolean,
        hasWrongFormat: Boolean
    ) {
        var error = false
        // The picker has answered: it closes.
        pickerShown.value = false
        val fragment = fragment
        // A wrong-format result skips every file in listOfFile, even if some of them would be
        // valid.
        if (hasWrongFormat)
            fragment.snackBarController.showSnackBar(
                fragment.scaffoldState, fragment.viewModel.context.getString(
                    R.string.image_format_error
                ), fragment.viewModel.context.getString(R.string.okay)
            )
        else
            if (listOfFile.isNotEmpty()) {
                // Example: with 6 images selected and 3 files picked, the first two are added,
                // bringing the count to 7 and then 8, and the second one sets maxImagesReached.
                // The third file sees a count of 8, so it sets error and is dropped, and one toast
                // follows.
                listOfFile.forEach {
                    val bitmap = ImageSharer.imageTools.loadOrientedBitmap(it)
                    val file =
                        ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
                    val fragment = fragment
                    if (fragment.viewModel.selectedImages.value.size < 8) {
                        fragment.viewModel.attachments.value.add(
                            MultipartBody.Part.createFormData(
                                "image",
                                file.name,
                                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        )
                        fragment.viewModel.selectedImages.value.add(bitmap)
                        if (fragment.viewModel.selectedImages.value.size == 8) {
                            fragment.viewModel.maxImagesReached.value = true
                        }
                    } else {
                        fragment.viewModel.maxImagesReached.value = true
                        error = true
                    }
                }
            }
        // This check sits outside the format branch, so a picker-reported overflow still sets
        // maxImagesReached and the toast, even when the format was wrong.
        if (isMaximumReached) {
            fragment.viewModel.maxImagesReached.value = isMaximumReached
            error = true
        }
        // error gathers both overflow sources, so the message shows once per call rather than once
        // per dropped file.
        if (error) {
            val fragment = fragment
            val context = fragment.requireContext()
            val message = fragment.viewModel.context
                .getString(R.string.request_delivery_details_maximum_indicator)
            StringUtils.showMessage(context, message)
        }
    }
}
