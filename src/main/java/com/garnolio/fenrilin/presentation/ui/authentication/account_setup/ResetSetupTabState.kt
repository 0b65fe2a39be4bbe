/*
 * Resets the form when the chosen document type changes. It sets which fields show and their
 * labels, and clears the number and general errors. It also drops every photo already chosen, so
 * none taken for the earlier type can be sent.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.marsaBaghush.R

internal class ResetSetupTabState(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		val viewModel = fragment.accountSetupViewModel
		//Set Name
		val nameLabel: String
		val photoLabel: Int

		// 0 is the national ID, 1 the passport, and 2 the birth certificate, which also shows the
		// number field for validation. Any other value returns before anything changes.
		when (viewModel.selectedDocType.intValue) {
			AccountSetupFragment.DEFAULT_INDEX -> {
				fragment.showBirthdayCertificate.value = false
				viewModel.ndi.value = Pair(true, "")
				viewModel.needsPassport.value = false
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_national_id)
				photoLabel = R.string.account_setup_national_id_photo
			}

			1 -> {
				fragment.showBirthdayCertificate.value = false
				viewModel.ndi.value = Pair(false, "")
				viewModel.needsPassport.value = true
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_passport)
				photoLabel = R.string.account_setup_passport_photo
			}

			2 -> {
				fragment.showBirthdayCertificate.value = true
				viewModel.ndi.value = Pair(false, "")
				viewModel.needsPassport.value = false
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_national_id)
				photoLabel =
					R.string.account_setup_birthday_certificate_photo
			}

			else -> return
		}

		//Set Data
		viewModel.apply {
			nitle.value = nameLabel
			pptl.value = resourceProvider.getString(photoLabel)
			nndt.value = Pair(false, "")
			fragment.generalError.value = false
			// Only the passport type empties the typed number, since no field then asks for it.
			if (needsPassport.value) {
				nndi.value = ""
			}
		}
		// The ID's photos taken for the earlier type go
		ClearNationalIdFiles(fragment)()
		ClearPassportFiles(fragment)()
	}
}
