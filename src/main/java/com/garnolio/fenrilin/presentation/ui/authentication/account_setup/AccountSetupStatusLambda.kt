/*
 * Turns each Resource status from the account setup request into UI side effects on the fragment.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import com.garnolio.fenrilin.utils.Status
import network.Resource
import app.util.StringUtils

/**
 * Handles the account setup result: toggles the loader, shows the error message,
 * logs the analytics event and switches the community once setup succeeded.
 */
internal class AccountSetupStatusLambda(
    private val fragment: AccountSetupFragment,
) : (Resource<*>) -> Unit {

    override fun invoke(status: Resource<*>) {
        when (status.status) {
            // Both failure statuses show status.message as a toast, hide the loader and log the
            // failure event.
            Status.FAILED, Status.ERROR -> {
                StringUtils.showToast(
                    context = fragment.requireContext(),
                    message = status.message
                )
                StringUtils.hideLoader(fragment)
                fragment.accountSetupViewModel.analytics.logEvent("Setup Account Data failed", "Authentication")
            }

            Status.SUCCESS -> {
                StringUtils.hideLoader(fragment)
                // Only a success whose data is a domain Status with a message containing
                // "successfully" logs success and switches community; null data or any other
                // message only hides the loader. data must be null or that type, or the cast
                // throws.
                if ((status.data as com.garnolio.fenrilin.domain.common.Status?)?.message?.contains("successfully") == true) {
                    fragment.accountSetupViewModel.analytics.logEvent("Setup Account Data succeeded", "Authentication")
                    fragment.accountSetupViewModel.switchCommunity()
                }
            }

            // Loading shows the loader and hides the keyboard; unlisted statuses are ignored.
            Status.LOADING -> {
                StringUtils.showLoader(fragment)
                StringUtils.hideKeyboard(fragment)
            }

            else -> Unit
        }
    }

}
