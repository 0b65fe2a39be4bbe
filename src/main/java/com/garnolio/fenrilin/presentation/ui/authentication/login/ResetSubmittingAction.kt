/*
 * Clears the view model's isSubmitting flag, which RequestQuoteAction sets to true for the
 * Brisavan flavor.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

internal class ResetSubmittingAction(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        fragment.viewModel.isSubmitting.value = false
    }
}
