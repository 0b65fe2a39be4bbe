/*
 * Validates the setup form and, when nothing fails, sends the chosen document parts, photo and
 * typed number to the view model's setup call. Each failing check appends true to checkboxHistory,
 * which is cleared first, so any true entry blocks the request. The app ID picks between the
 * Brisavan and the general setup call.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.regex.Pattern

internal class SubmitAccountSetup(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		val accountSetupViewModel = fragment.accountSetupViewModel
		var hasErrors = false
		val validationList = accountSetupViewModel.checkboxHistory
		validationList.clear()
		accountSetupViewModel.validate()

		val (isTabVisible, _) = accountSetupViewModel.ndi.value
		val nationalIdInput = accountSetupViewModel.nndi

		//Validate NationalID
		if (isTabVisible || fragment.showBirthdayCertificate.value) {
			if (nationalIdInput.value.isNotEmpty()) {
				// The whole input must match a 2 or 3 followed by 13 digits, so "30000000000000"
				// passes and a 13-digit value fails. An empty input adds no entry.
				val validationResult = if (!Pattern.matches("[2-3]\\d{13}$", nationalIdInput.value)) {
					Pair(
						true,
						accountSetupViewModel.resourceProvider.getString(R.string.account_setup_invalid_national_id)
					)
				} else {
					Pair(false, "")
				}

				accountSetupViewModel.nndt.value = validationResult
				validationList.add(validationResult.first)
			}
		}

		//Verify Documents
		if (accountSetupViewModel.photoUri.value == null || !accountSetupViewModel.hasNationalId ||
			(!accountSetupViewModel.hasPassport && isTabVisible)
		) {
			// Fails when the photo is missing, no national ID part is flagged, or ndi is set
			// without a passport flag.
			fragment.generalError.value = true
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
			val imagesList = arrayListOf<MultipartBody.Part>()
			accountSetupViewModel.nationalIdImage.value?.let { imagesList.add(it) }

			//Add PassportPicture
			if (accountSetupViewModel.ndi.value.first) {
				accountSetupViewModel.passportImage.value?.let { imagesList.add(it) }
			}

			accountSetupViewModel.analytics.logEvent("Setup Account Data", "Authentication")

			val isBrisavan = FlavorParams.APP_ID == ApplicationID.Brisavan.appID
			val brisavanPicture = accountSetupViewModel.photoUri.value

			// Request Data
			if (isBrisavan) {
				val brisavanID =
					accountSetupViewModel.nndi.value.toRequestBody("text/plain".toMediaType())
				accountSetupViewModel.setupBrisavanAccount(imagesList, brisavanPicture, brisavanID)
			} else {
				val nationalID =
					accountSetupViewModel.nndi.value.toRequestBody("text/plain".toMediaType())
				accountSetupViewModel.setupAccount(imagesList, brisavanPicture, nationalID)
			}
		} else {
			validationList.add(true)
		}
	}
}
