/*
 * Flags a refresh through postValue, so it may be called off the main thread.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

internal class MarkRefreshRequested(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		fragment.accountSetupViewModel.refreshRequested.postValue(true)
	}
}
