package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

/**
 * Also clears the back camera image together with the front ID image.
 */
internal class ClearNationalIdFiles(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.apply {
			nationalIdPicture = null
			nationalIdImageUri.value = null
			backCameraImageUri.value = null
			hasNationalIdFrontImage = false
		}
	}
}
