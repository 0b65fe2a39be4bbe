/*
 * Sets the face detection state and the shared Boolean ref to true, then hides the ID image
 * dialog. The image handlers read that ref to store later images in the ID slots.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ConfirmFaceAction(
    private val flagRef: Ref.BooleanRef,
    private val fragment: AccountSetupFragment,
    private val faceDetectionState: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        faceDetectionState.value = true
        flagRef.element = true
        fragment.accountSetupViewModel.showIdImageDialog.value = false
    }
}
