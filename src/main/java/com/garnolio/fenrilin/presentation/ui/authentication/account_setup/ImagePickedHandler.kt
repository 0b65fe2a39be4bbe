package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.net.Uri

import androidx.compose.ui.platform.ComposeView

import com.garnolio.marsaBaghush.R

import app.util.ImageSharer

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import state.MutableLiveData

/**
 * Handles a picked image: it reports a format error, or compresses the file and stores it as the
 * logo or a gallery image.
 */
internal class ImagePickedHandler(
    private val faceDetectionState: MutableLiveData<Boolean>,
    private val view: ComposeView,
    private val fragment: AccountSetupFragment,
    private val flagRef: Ref.BooleanRef,
) : Lambda<Unit>(3), (Uri, Boolean, File) -> Unit {

    override fun invoke(uri: Uri, fileTypeError: Boolean, file: File) {
        // The face detection state is cleared first, on both the error path and the success path.
        faceDetectionState.value = false
        // On a format error only a snackbar is shown, and no view model field changes.
        if (fileTypeError) {
            with(fragment) {
                snackBarController.showSnackBar(
                    scaffoldState,
                    accountSetupViewModel.context.getString(R.string.image_format_error),
                    accountSetupViewModel.context.getString(R.string.okay)
                )
            }
        } else {
            // If the URI path is null the non-null assertion throws; an empty path skips the
            // upload with no message.
            if (uri.path?.isNotEmpty()!!) {
                val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                // The image is compressed at quality 80 before upload; the compressed copy is what
                // is sent and shown, not the original file.
                val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
                val requestBody = compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The flag decides the slot: true fills an image slot, false replaces the logo
                // under the "logo" form field.
                if (flagRef.element) {
                    with(fragment) {
                        // The first slot is filled only when empty; every later image overwrites
                        // the second slot, so a third pick replaces the second.
                        if (accountSetupViewModel.firstImagePart == null) {
                            accountSetupViewModel.firstImagePart = MultipartBody.Part.createFormData(
                                "image", compressedFile.name, requestBody)
                            accountSetupViewModel.firstImageUri.value = Uri.fromFile(compressedFile)
                            accountSetupViewModel.firstImageChanged = true
                            accountSetupViewModel.onFirstImageChanged()
                        } else {
                            accountSetupViewModel.secondImagePart = MultipartBody.Part.createFormData(
                                "image", compressedFile.name, requestBody)
                            accountSetupViewModel.secondImageUri.value = Uri.fromFile(compressedFile)
                            accountSetupViewModel.secondImageChanged = true
                            accountSetupViewModel.onSecondImageChanged()
                        }
                    }
                } else {
                    with(fragment) {
                        accountSetupViewModel.logoPart = MultipartBody.Part.createFormData("logo", compressedFile.name, requestBody)
                        accountSetupViewModel.logoUri.value = Uri.fromFile(compressedFile)
                        accountSetupViewModel.logoChanged = true
                        accountSetupViewModel.onLogoChanged()
                    }
                }
            }
        }
    }
}
