/*
 * Runs the same three writes as the confirm action. It sets the face detection state true, sets
 * the Boolean ref true so later images go to ID slots, and hides the dialog.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ConfirmFaceRetryAction(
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
