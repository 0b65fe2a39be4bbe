/*
 * Maps each status of the logout Resource onto the setup fragment's UI. Loading hides the keyboard
 * and shows progress. Success hides progress and opens AuthenticationActivity with no extras.
 * Error or exception shows the resource message as a toast.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import launcher.openActivity as launchActivity
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.utils.Status
import helpers.hideKeyboard
import helpers.hideLoading
import helpers.showLoading
import helpers.toast
import network.Resource

/**
 * Handles the logout request of the setup screen; success leaves for the authentication activity.
 */
internal class LogoutResultObserver(private val fragment: AccountSetupFragment) : Function1<Resource<*>, Unit> {
  override fun invoke(resource: Resource<*>) {
    when (resource.status) {
      Status.LOADING -> {
        fragment.hideKeyboard()
        fragment.showLoading()
      }

      Status.SUCCESS -> {
        fragment.hideLoading()
        // requireActivity throws if the fragment has been detached by the time success arrives.
        fragment.requireActivity().launchActivity(AuthenticationActivity::class.java, null)
      }

      Status.ERROR, Status.EXCEPTION -> {
        // The toast uses the fragment's context, so it only runs while the fragment is attached.
        fragment.requireContext().apply {  toast(message = resource.message) }
        fragment.hideLoading()
      }

      else -> Unit
    }
  }
}
