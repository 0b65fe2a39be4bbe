/*
 * Clears the view model's isSubmitting flag, then opens the dialer with a fixed number through
 * StringUtils.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import app.util.StringUtils

internal class ResetSubmittingAndShowToast(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        fragment.viewModel.isSubmitting.value = false
        // requireContext throws if the fragment is no longer attached.
        val requireContext = fragment.requireContext()
        StringUtils.openDialer(requireContext, "12345")
    }
}
