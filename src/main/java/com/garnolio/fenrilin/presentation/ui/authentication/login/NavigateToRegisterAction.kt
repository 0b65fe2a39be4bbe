/*
 * Opens registration through the NavController of the given ComposeView and picks the destination
 * by the build's application ID.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams

import com.garnolio.marsaBaghush.R

internal class NavigateToRegisterAction(
    private val view: ComposeView
) : Function0<Unit> {
    override fun invoke() {
        // Only the Dorra app ID goes to its own register screen; any other ID goes to the register
        // type screen, with no arguments.
        if (FlavorParams.APP_ID == ApplicationID.Dorra.appID) {
            view.findNavController().navigate(R.id.navigateToRegisterDorraFragment, null, null)
        } else {
            view.findNavController().navigate(R.id.navigateToRegisterTypeFragment, null, null)
        }
    }
}
