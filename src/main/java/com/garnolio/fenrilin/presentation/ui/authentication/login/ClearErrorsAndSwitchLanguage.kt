/*
 * Clears the view model's loginResponse and versionResponse, then asks the host activity to switch
 * language with true.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import com.garnolio.fenrilin.presentation.base.BaseActivity

internal class ClearErrorsAndSwitchLanguage(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        fragment.viewModel.loginResponse.value = null
        fragment.viewModel.versionResponse.value = null
        // requireActivity throws if the fragment is detached, and the cast below throws unless the
        // activity is a BaseActivity.
        val requireActivity = fragment.requireActivity()
        val value = BaseActivity.INITIAL_VALUE
        (requireActivity as BaseActivity).switchLanguage(true)
    }
}
