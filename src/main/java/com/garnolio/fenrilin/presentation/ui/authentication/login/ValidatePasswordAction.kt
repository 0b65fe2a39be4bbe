/*
 * Runs the view model's password validation on demand, the same check the login click runs second.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

internal class ValidatePasswordAction(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        fragment.viewModel.validatePassword()
    }
}
