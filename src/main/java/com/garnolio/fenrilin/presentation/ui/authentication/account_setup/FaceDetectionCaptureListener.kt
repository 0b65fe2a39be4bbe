/*
 * Stores a captured face image as the profile photo. The prepared multipart part goes to the view
 * model's photoUri and the file's URI to profileImageUri. Then the camera view is closed.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.graphics.Bitmap
import android.net.Uri

import java.io.File

import kotlin.jvm.internal.Lambda

import okhttp3.MultipartBody

internal class FaceDetectionCaptureListener(private val fragment: AccountSetupFragment) :
    Lambda<Unit>(3),
    (Bitmap, File, MultipartBody.Part) -> Unit {

    override fun invoke(bitmap: Bitmap, file: File, multipart: MultipartBody.Part) {
        with(fragment) {
            accountSetupViewModel.photoUri.value = multipart
            profileImageUri.value = Uri.fromFile(file)
            showFaceDetection.value = false
        }
    }
}
