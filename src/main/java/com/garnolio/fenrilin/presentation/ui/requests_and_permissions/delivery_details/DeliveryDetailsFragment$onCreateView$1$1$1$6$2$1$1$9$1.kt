/*
 * Dismiss action that hides the camera screen by clearing the shared showCamera flag.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

internal class CameraDismiss(val showCamera: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showCamera.value = false
    }
}
