package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.regex.Pattern

/**
 * Validates the form and submits only when no check failed; failures are recorded in validateList.
 */
internal class SubmitAccountSetup(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		val accountSetupViewModel = fragment.accountSetupViewModel
		var hasErrors = false
		val validationList = accountSetupViewModel.validateList
		// Cleared first so errors from an earlier attempt do not block this one.
		validationList.clear()
		accountSetupViewModel.fetchAccountSetupData()

		val (isTabVisible, _) = accountSetupViewModel.isTabVisible.value
		val nationalIdInput = accountSetupViewModel.nationalId

		//Validate NationalID
		if (isTabVisible || accountSetupViewModel.isBirthdayCertificateVisible.value) {
			// An empty ID adds no error here, so it passes this check.
			if (nationalIdInput.value.isNotEmpty()) {
				// Requires exactly 14 digits starting with 2 or 3; for example 29801011234567
				// passes and 19801011234567 fails.
				val validationResult = if (!Pattern.matches("[2-3]\\d{13}$", nationalIdInput.value)) {
					Pair(
						true,
						accountSetupViewModel.resourceProvider.getString(R.string.account_setup_invalid_national_id)
					)
				} else {
					Pair(false, "")
				}

				accountSetupViewModel.selectedNationalIdImagePath.value = validationResult
				validationList.add(validationResult.first)
			}
		}

		//Verify Documents
		if (!accountSetupViewModel.hasBrisavanPdf || !accountSetupViewModel.hasNationalIdFrontImage ||
			(!accountSetupViewModel.hasPassportImage && isTabVisible)
		) {
			// Missing documents count as one error even when the ID is valid.
			accountSetupViewModel.showNationalIDPicture.value = true
			validationList.add(true)
		}

		for (hasError in validationList) {
			if (hasError) {
				hasErrors = true
				break
			}
		}

		if (!hasErrors) {
			//Construct MultiPart Body
			val imagesList = arrayListOf<MultipartBody.Part?>()
			// Added even when null, so the list can hold a null part.
			imagesList.add(accountSetupViewModel.nationalIdPicture)

			//Add PassportPicture
			if (accountSetupViewModel.isTabVisible.value.first) {
				accountSetupViewModel.passportPicture?.let { imagesList.add(it) }
			}

			accountSetupViewModel.analyticsManager.logEvent("Setup Account Data", "Authentication")

			// Both branches send the same fields; only the view model call differs by app flavor.
			val isBrisavan = FlavorParams.APP_ID == ApplicationID.Brisavan.appID
			val brisavanPicture = accountSetupViewModel.brisavanPicture

			// Request Data
			if (isBrisavan) {
				val brisavanID =
					accountSetupViewModel.nationalId.value.toRequestBody("text/plain".toMediaType())
				accountSetupViewModel.setupBrisavanAccount(
					files = imagesList,
					areaId = brisavanPicture,
					nationalId = brisavanID,
				)
			} else {
				val nationalID =
					accountSetupViewModel.nationalId.value.toRequestBody("text/plain".toMediaType())
				accountSetupViewModel.setupAccount(
					files = imagesList,
					areaId = brisavanPicture,
					nationalId = nationalID,
				)
			}
		} else {
			// Adds another error flag so the list still shows the failed attempt.
			validationList.add(true)
		}
	}
}
