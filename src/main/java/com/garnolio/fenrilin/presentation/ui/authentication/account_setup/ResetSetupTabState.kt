package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.marsaBaghush.R

/**
 * Resets labels, visibility and captured files to match the selected tab; an unknown index returns
 * before any field changes.
 */
internal class ResetSetupTabState(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		val viewModel = fragment.accountSetupViewModel
		//Set Name
		val nameLabel: String
		val photoLabel: Int

		when (viewModel.selectedTabIndex.value) {
			// Tab 0 shows the national ID form, tab 1 the passport form, tab 2 the birthday
			// certificate form.
			AccountSetupFragment.DEFAULT_INDEX -> {
				viewModel.isBirthdayCertificateVisible.value = false
				viewModel.isTabVisible.value = Pair(true, "")
				viewModel.isPassportVisible.value = false
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_national_id)
				photoLabel = R.string.account_setup_national_id_photo
			}

			1 -> {
				viewModel.isBirthdayCertificateVisible.value = false
				viewModel.isTabVisible.value = Pair(false, "")
				viewModel.isPassportVisible.value = true
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_passport)
				photoLabel = R.string.account_setup_passport_photo
			}

			2 -> {
				viewModel.isBirthdayCertificateVisible.value = true
				viewModel.isTabVisible.value = Pair(false, "")
				viewModel.isPassportVisible.value = false
				// The birthday certificate tab reuses the national ID name label but has its own
				// photo label.
				nameLabel =
					viewModel.resourceProvider.getString(R.string.account_setup_national_id)
				photoLabel =
					R.string.account_setup_birthday_certificate_photo
			}

			else -> return
		}

		//Set Data
		viewModel.apply {
			tabLabel.value = nameLabel
			photoTabLabel.value = resourceProvider.getString(photoLabel)
			selectedNationalIdImagePath.value = Pair(false, "")
			showNationalIDPicture.value = false
			// The typed ID is cleared only when switching to the passport tab; other tabs keep it.
			if (isPassportVisible.value) {
				nationalId.value = ""
			}
			nationalIdPicture = null
			nationalIdImageUri.value = null
			backCameraImageUri.value = null
			hasNationalIdFrontImage = false
			passportPicture = null
			passportImageUri.value = null
			selfieImageUri.value = null
			hasPassportImage = false
		}
	}
}
