/*
 * Follows the navigateToUnableToLoginFragment action through the ComposeView's NavController,
 * passing no arguments or navigation options.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

import com.garnolio.marsaBaghush.R

internal class NavigateToUnableToLoginAction(
    private val view: ComposeView
) : Function0<Unit> {
    override fun invoke() {
        view.findNavController().navigate(R.id.navigateToUnableToLoginFragment, null, null)
    }
}
