/*
 * Reruns the view model's validation; submitting also calls it before its own checks.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

internal class ReloadAccountSetup(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.validate()
	}
}
