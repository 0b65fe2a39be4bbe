/*
 * Sets the face detection state to false when invoked. Its body matches ResetPickerFlagAction
 * exactly.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class ResetPickerFlagAltAction(private val faceDetectionState: MutableState<Boolean>) :
        Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        faceDetectionState.value = false
    }
}
