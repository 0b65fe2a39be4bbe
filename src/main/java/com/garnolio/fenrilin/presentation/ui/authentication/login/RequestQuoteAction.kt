/*
 * Handles the request a quote click. It logs an analytics event through the view model, then
 * either sets isSubmitting or navigates to the contact us destination with a bundle.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams

import com.garnolio.marsaBaghush.R

/**
 * Logs the analytics event for every app, then Brisavan only sets the submitting flag while others
 * open contact us.
 */
internal class RequestQuoteAction(
    private val fragment: LoginFragment,
    val view: ComposeView
) : Function0<Unit> {
    override fun invoke() {
        val i = LoginFragment.DEFAULT_INDEX
        val viewModel = fragment.viewModel
        viewModel.analyticsTracker.logEvent("Request a quote", "Contact Us")
        if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
            // This branch only changes the flag and performs no navigation itself.
            viewModel.isSubmitting.value = true
        } else {
            // The bundle carries one entry whose key and value are both the string Contact us.
            val bundle = bundleOf(Pair("Contact us", "Contact us"))
            view.findNavController().navigate(R.id.navigateToContactUsFragment, bundle, null)
        }
    }
}
