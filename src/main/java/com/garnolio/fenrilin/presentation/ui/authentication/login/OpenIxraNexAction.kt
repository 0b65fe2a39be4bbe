/*
 * Starts a public area activity from the login screen through ActivityLauncher with no extras,
 * choosing the activity class from FlavorParams.APP_ID.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.IxraNexBrisavanActivity

import launcher.ActivityLauncher

/**
 * Brisavan opens its own public area; AlmazaBay and SomaBay share IxraNexActivity; any other app
 * does nothing.
 */
internal class OpenIxraNexAction(
    private val fragment: LoginFragment
) : Function0<Unit> {
    override fun invoke() {
        val appId = FlavorParams.APP_ID
        if (appId == ApplicationID.Brisavan.appID) {
            // requireActivity throws if the fragment is detached; the return ends the Brisavan
            // case here, so the checks below never run for it.
            ActivityLauncher.startActivity(fragment.requireActivity(), IxraNexBrisavanActivity::class.java, null);
            return;
        }
        // Any app ID that matches neither flavor returns here, so the shared launch below runs for
        // exactly those two.
        if (!((appId == ApplicationID.AlmazaBay.appID) || (appId == ApplicationID.SomaBay.appID))) {
            return;
        }
        ActivityLauncher.startActivity(fragment.requireActivity(), IxraNexActivity::class.java, null);
    }
}
