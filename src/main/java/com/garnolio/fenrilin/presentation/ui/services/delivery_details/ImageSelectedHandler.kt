package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util.ImageSharer

/**
 * Handles one picked image file, and is applied once per file when several come from the gallery.
 */
class ImageSelectedHandler(
    private val composeView: ComposeView,
    private val fragment: DeliveryDetailsFragment,
    private val cameraState: MutableState<Boolean>
) : (File) -> Unit {

  override fun invoke(p1: File) {
    // The picker flag is cleared first, so the picker closes even when the image is refused for
    // the limit.
    cameraState.value = false
    val bitmap = ImageSharer.imageTools.loadOrientedBitmap(p1)

    // The compressed file is uploaded, while the full bitmap is kept for display in
    // pendingServiceIds.
    val compressedImage = ImageSharer.ImageTools.saveJpegToCache(
        bitmap,
        composeView.context,
        80
    )
    val multiPart: MultipartBody.Part

    with(fragment.viewModel) {
      // Only sizes below 6 add an image; a size of 6 or more falls to the
      // else branch.
      if (pendingServiceIds.value.size < 6) {
        pendingServiceIds.value.add(bitmap)
        multiPart = MultipartBody.Part.createFormData(
            "image",
            compressedImage.name,
            compressedImage.asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        )
        serviceIds.value.add(multiPart)
        // The flag is raised when this add brings the count to exactly 6.
        if (pendingServiceIds.value.size == 6) {
          isOrderDialogVisible.value = true
        }
      } else {
        isOrderDialogVisible.value = true
      }
    }
  }
}
