/*
 * Hides the ID image dialog by setting the view model's showIdImageDialog flag to false when
 * invoked.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import kotlin.jvm.internal.Lambda

internal class ClearFaceDetectionFlagAction(private val fragment: AccountSetupFragment) :
        Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.accountSetupViewModel.showIdImageDialog.value = false
    }
}
