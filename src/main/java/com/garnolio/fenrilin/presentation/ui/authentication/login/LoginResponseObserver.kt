/*
 * Reacts to each login result. A successful response whose message marks a deactivated account or
 * a different device model sets the matching text through the view model and opens the info
 * dialog. Error and network results show the result's message in a snackbar with an OK action.
 * Successes with any other message, and all other statuses, do nothing here.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.lifecycle.Observer
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource

/**
 * Handle login response observer
 * @param fragment The LoginFragment instance for accessing ViewModel and context
 */
class LoginResponseObserver (
    private val fragment: LoginFragment
) : Observer<Resource<Any?>?> {

    override fun onChanged(loginResponse: Resource<Any?>?) {
        when (loginResponse?.status) {
            Status.SUCCESS -> {
                // Reads the message from fragment.loginResponse, not from the emitted value. The
                // comparison is case-sensitive because ignoreCase is false. A null message matches
                // neither string, so that success passes silently.
                if (fragment.loginResponse.value?.data?.message.equals("account deactivated", false)) {
                    fragment.viewModel.showMessage(fragment.viewModel.resourceProvider.getString(R.string.login_user_suspended_message))
                    fragment.showInfoDialog.value = true
                }
                else if (fragment.loginResponse.value?.data?.message.equals("device_model_different", false)) {
                    fragment.viewModel.showMessage(fragment.viewModel.resourceProvider.getString(R.string.login_user_different_model))
                    fragment.showInfoDialog.value = true
                }
            }
            Status.ERROR -> {
                fragment.snackBarController.showSnackBar(
                    scaffoldState = fragment.scaffoldState,
                    message = loginResponse.message!!,
                    actionLabel =  fragment.viewModel.resourceProvider.getString(R.string.okay)
                )
            }
            // Handled exactly as ERROR.
            Status.NETWORK -> {
                fragment.snackBarController.showSnackBar(
                    scaffoldState = fragment.scaffoldState,
                    message = loginResponse.message!!,
                    actionLabel =  fragment.viewModel.resourceProvider.getString(R.string.okay)
                )
            }

            else ->{}
        }
    }
}
