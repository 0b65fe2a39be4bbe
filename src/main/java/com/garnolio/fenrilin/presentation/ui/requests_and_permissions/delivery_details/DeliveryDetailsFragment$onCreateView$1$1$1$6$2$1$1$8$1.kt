/*
 * Dismiss action that hides the gallery picker by clearing the shared showGallery flag.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState

internal class ImageDialogDismiss(val showGallery: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showGallery.value = false
    }
}
