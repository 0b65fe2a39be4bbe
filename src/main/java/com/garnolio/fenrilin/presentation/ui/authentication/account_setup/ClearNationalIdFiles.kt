/*
 * Drops every chosen ID document, national ID and passport alike, nulling both view-model upload
 * parts with their flags and the fragment's front and back photos.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

internal class ClearNationalIdFiles(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.apply {
			nationalIdImage.value = null
			hasNationalId = false
			passportImage.value = null
			hasPassport = false
		}
		fragment.apply {
			idImageUri.value = null
			idPhotoBitmap.value = null
			idBackImageUri.value = null
			idBackPhotoBitmap.value = null
		}
	}
}
