/*
 * Sets the face detection state to false when invoked, the same write the image handlers make
 * first.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class ResetPickerFlagAction(private val faceDetectionState: MutableState<Boolean>) :
        Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        faceDetectionState.value = false
    }
}
