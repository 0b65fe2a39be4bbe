/*
 * Handles an image chosen from the picker. Files flagged with a type error only produce a
 * snackbar. Any other file with a non-empty URI path is re-encoded as a JPEG and wrapped as a
 * multipart part. The Boolean ref then sends it to an ID slot or makes it the profile photo, the
 * same way ImageFileHandler does for captured files.
 */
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

import androidx.compose.runtime.MutableState

internal class ImagePickedHandler(
    private val faceDetectionState: MutableState<Boolean>,
    private val view: ComposeView,
    private val fragment: AccountSetupFragment,
    private val flagRef: Ref.BooleanRef,
) : Lambda<Unit>(3), (Uri, Boolean, File) -> Unit {

    override fun invoke(uri: Uri, fileTypeError: Boolean, file: File) {
        // This is cleared on every result, including errors and empty paths, so the picker state
        // never stays on.
        faceDetectionState.value = false
        // A wrong file type shows a localized format error with an okay action, and nothing is
        // stored.
        if (fileTypeError) {
            with(fragment) {
                snackBarController.showSnackBar(
                    scaffoldState,
                    accountSetupViewModel.resourceProvider.getString(R.string.image_format_error),
                    accountSetupViewModel.resourceProvider.getString(R.string.okay)
                )
            }
        } else {
            // A result whose URI path is empty is dropped after the state reset, without a
            // message.
            if (uri.path?.isNotEmpty()!!) {
                val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                // The file parameter is decoded, not the URI, and it is saved as a new cache JPEG
                // at quality 80.
                val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
                val requestBody = compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // When the ref is true, the image goes to an ID slot. When it is false, it becomes
                // the profile photo under form field "logo".
                if (flagRef.element) {
                    with(fragment) {
                        // An empty national ID slot is filled first, with its URI in idImageUri.
                        // Once that slot is set, each further image replaces passportImage and
                        // idBackImageUri.
                        if (accountSetupViewModel.nationalIdImage.value == null) {
                            accountSetupViewModel.nationalIdImage.value = MultipartBody.Part.createFormData(
                                "image", compressedFile.name, requestBody)
                            idImageUri.value = Uri.fromFile(compressedFile)
                            accountSetupViewModel.hasNationalId = true
                        } else {
                            accountSetupViewModel.passportImage.value = MultipartBody.Part.createFormData(
                                "image", compressedFile.name, requestBody)
                            idBackImageUri.value = Uri.fromFile(compressedFile)
                            accountSetupViewModel.hasPassport = true
                        }
                    }
                } else {
                    with(fragment) {
                        accountSetupViewModel.photoUri.value = MultipartBody.Part.createFormData("logo", compressedFile.name, requestBody)
                        profileImageUri.value = Uri.fromFile(compressedFile)
                    }
                }
            }
        }
    }
}
