/*
 * Routes a gate pass request result into the create-pass fragment, choosing by result type between
 * a snackbar, a dialog and navigation to the QR screen.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.navigation.fragment.findNavController
import app.gatepass.NavigateToQrAction
import com.garnolio.fenrilin.domain.gate_pass.GenerateQr
import com.garnolio.marsaBaghush.R
import network.Resource

internal class GatePassResultListener(private val fragment: CreateGatePassFragment) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The cast throws if the result is a non-null value of another type; a null result passes
        // the cast and falls through to the empty else branch.
        result as Resource<*>?
        val finalThis = fragment
        when (result) {
            is Resource.Error<*> -> {
                finalThis.viewModel.analytics.logEvent("Gate Pass failed", "Gate Pass")
                // Without a scaffold state the error is only logged, with no message shown.
                if (finalThis.hasScaffoldState) finalThis.snackBarController.showSnackBar(
                    scaffoldState = finalThis.scaffoldState,
                    message = result.message.toString(),
                    actionLabel = finalThis.viewModel.resourceProvider.getString(R.string.okay)
                )
            }

            is Resource.Failed<*> -> {
                finalThis.viewModel.analytics.logEvent("Gate Pass failed", "Gate Pass")
                // Pairs the visible flag with the failure message in a single value.
                finalThis.showDialog.value = true to result.message.toString()
            }

            is Resource.Success<*> -> {
                val data = result.data as GenerateQr?
                data?.message?.let {
                    // Any other message, or a null payload or message, leaves the screen in place
                    // without logging.
                    if (it == "success") {
                        finalThis.viewModel.analytics.logEvent(
                            "Gate Pass succeeded",
                            "Gate Pass"
                        )
                        finalThis.findNavController()
                            .navigate(NavigateToQrAction(data.data!!))
                    }
                }
            }

            else -> {}
        }
    }

}
