/*
 * Turns a captured file into an upload part stored on the fragment and its view model. The image
 * is loaded with its orientation applied, re-saved as a JPEG and wrapped as a multipart body. The
 * Boolean ref then picks between the ID slots and the profile photo.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.net.Uri

import androidx.compose.ui.platform.ComposeView

import app.util.ImageSharer

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import androidx.compose.runtime.MutableState

internal class ImageFileHandler(
    private val faceDetectionState: MutableState<Boolean>,
    private val view: ComposeView,
    private val fragment: AccountSetupFragment,
    private val flagRef: Ref.BooleanRef,
) : Lambda<Unit>(1), (File) -> Unit {

    override fun invoke(file: File) {
        // This is reset before any file work, so it is already false even if loading or saving
        // throws.
        faceDetectionState.value = false
        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
        // The image is re-encoded at JPEG quality 80 into the cache, and that new file is what
        // gets uploaded and shown.
        val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, view.context, 80)
        val requestBody = compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        if (flagRef.element) {
            with(fragment) {
                // The first ID image fills the national ID slot. Later ones go to the passport
                // slot: image one sets nationalIdImage, and images two and three each overwrite
                // passportImage.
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
                // The profile photo is sent under the form field "logo", while ID images use
                // "image".
                accountSetupViewModel.photoUri.value = MultipartBody.Part.createFormData("logo", compressedFile.name, requestBody)
                profileImageUri.value = Uri.fromFile(compressedFile)
            }
        }
    }
}
