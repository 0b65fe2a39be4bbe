/*
 * Drops only the passport: its upload part and flag, plus the fragment's back photo, while the
 * front photo stays.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

internal class ClearPassportFiles(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.apply {
			passportImage.value = null
			hasPassport = false
		}
		fragment.apply {
			idBackImageUri.value = null
			idBackPhotoBitmap.value = null
		}
	}
}
