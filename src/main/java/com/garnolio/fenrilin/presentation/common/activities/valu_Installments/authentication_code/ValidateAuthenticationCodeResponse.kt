package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource
import java.util.Locale

/**
 * Maps one repository result onto the view model state and the one-shot error event.
 */
class ValidateAuthenticationCodeResponse(private val viewModel: ValuAuthenticationCodeViewModel) {

    operator fun invoke(response: Resource<ValuAuthReceiptModel>) {

        // Status is written before branching so the screen sees loading and other states even when
        // no branch below runs.
        viewModel.status.value = response.status

        when (viewModel.status.value) {

            Status.SUCCESS -> {
                // A success with null data leaves receipt data unchanged.
                response.data?.let { authenticationModel ->

                    // Check if the response is successful
                    if (authenticationModel.message == "success") {

                        // Store the receipt data of the successful response
                        viewModel.receiptData.value = authenticationModel.data
                        // This expression's value is discarded.
                        authenticationModel.data?.valuAuthReceiptAdditionalDataModel
                    }
                }
            }

            // Forbidden is handled like an ordinary error.
            Status.ERROR, Status.FORBIDDEN -> {

                // Determine the error message to be displayed based on the response
                val errorMessageResId = when {
                    // The comparison ignores case, so "invalid otp" or "INVALID OTP" also maps to
                    // the invalid code message; a null message falls to the generic failure.
                    response.message?.lowercase(Locale.ROOT) == "Invalid OTP".lowercase(Locale.ROOT) -> R.string.invalid_otp
                    else -> R.string.transaction_failed
                }

                // Convert the error message resource ID to a string and notify observers
                val errorMsg = viewModel.resourceProvider.getString(errorMessageResId)
                // Sent as a single event so the message shows once and is not replayed on
                // configuration change.
                viewModel.errorMessage.value = errorMsg
            }

            else -> {}
        }
    }
}
