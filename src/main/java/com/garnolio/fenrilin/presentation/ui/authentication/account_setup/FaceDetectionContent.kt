/*
 * Composable content that shows the face detection camera. It passes, in order, a capture listener
 * and a dismiss listener, and both act on the same fragment.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.runtime.Composable

import com.garnolio.fenrilin.presentation.components.face_detection.FaceDetectionCameraView

import kotlin.jvm.internal.Lambda

internal class FaceDetectionContent(private val fragment: AccountSetupFragment) :
    Lambda<Unit>(2) {

    @Composable
    operator fun invoke() {
        with(fragment) {
            FaceDetectionCameraView(
                FaceDetectionCaptureListener(this),
                FaceDetectionDismissListener(this))
        }
    }
}
