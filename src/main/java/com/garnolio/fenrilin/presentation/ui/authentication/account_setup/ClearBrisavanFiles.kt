package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

/**
 * Clears every Brisavan file reference together so the flag matches the stored file.
 */
internal class ClearBrisavanFiles(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.apply {
			photoUri.value = null
		}
		fragment.apply {
			profileImageUri.value = null
			profileBitmap.value = null
		}
	}
}
