/*
 * Reacts to each app-information result on the login screen. A success hands control to
 * LoginFragment.handleLoginResponse. An error or network failure instead shows the result's
 * message in a snackbar on the fragment's scaffold, with an OK action text taken from the view
 * model's resource provider. The observer holds no state of its own and reads the fragment's
 * scaffoldState, snackBarController and viewModel at the moment each value arrives.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.lifecycle.Observer
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource

/**
 * Handle app information response observer
 * @param fragment The LoginFragment instance for accessing ViewModel and context
 */
class AppInformationObserver (
    private val fragment: LoginFragment
) : Observer<Resource<Any?>?> {

    override fun onChanged(appInformationResponse: Resource<Any?>?) {
        // A null Resource, or any status other than the three below, falls to the empty else
        // branch and does nothing.
        when (appInformationResponse?.status) {
            Status.SUCCESS -> {
                appInformationResponse.data?.let {
                    // The version values are read but not acted on; the login flow continues either way
                    if ((it as AppInformation).appResult?.minSupportedAppVersion != null) {
                        (appInformationResponse.data as AppInformation).appResult?.currentPlayStoreVersion
                    }
                }
                // Runs for every SUCCESS, including when data is null or has no version fields.
                LoginFragment.handleLoginResponse(fragment)
            }
            Status.ERROR -> {
                fragment.snackBarController.showSnackBar(
                    scaffoldState = fragment.scaffoldState,
                    message = appInformationResponse.message!!,
                    actionLabel =  fragment.viewModel.resourceProvider.getString(R.string.okay)
                )
            }
            // Shows the same snackbar as ERROR; the two cases differ only in status.
            Status.NETWORK -> {
                fragment.snackBarController.showSnackBar(
                    scaffoldState = fragment.scaffoldState,
                    message = appInformationResponse.message!!,
                    actionLabel =  fragment.viewModel.resourceProvider.getString(R.string.okay)
                )
            }
            else -> {}
        }
    }
}
