/*
 * Closes the face detection camera view by setting showFaceDetection to false, leaving any stored
 * photo unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import kotlin.jvm.internal.Lambda

internal class FaceDetectionDismissListener(private val fragment: AccountSetupFragment) :
    Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        with(fragment) {
            showFaceDetection.value = false
        }
    }
}
