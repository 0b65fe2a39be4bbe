package com.garnolio.fenrilin.presentation.ui.splash

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import app.splash.SplashActivityBase
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity
import dagger.hilt.android.AndroidEntryPoint
import launcher.ActivityLauncher

/**
 * The launcher: shows the splash while SplashViewModel decides where the app starts, then opens
 * that screen in a new task — sign-in (AuthenticationActivity) for a new install or a signed-out
 * resident, the main screen for a signed-in one, the public area for a guest.
 */
@AndroidEntryPoint
class SplashActivity : SplashActivityBase() {

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SplashView().Content()
            val firstLogin = viewModel.firstLoginState.value
            val signedIn = viewModel.navigationState.value
            val ixraNexUrl = viewModel.ixraNexUrlState.value.second
            // The effect restarts when any of the three values changes. The first true branch
            // wins, so a first login goes to sign-in even when the resident is signed in.
            LaunchedEffect(firstLogin, signedIn, ixraNexUrl) {
                when {
                    firstLogin -> openNext(AuthenticationActivity::class.java)
                    signedIn -> openNext(MainActivity::class.java)
                    // When neither flag is set and the address is empty, nothing opens, and the
                    // splash stays until one of the values changes.
                    ixraNexUrl.isNotEmpty() -> openNext(IxraNexActivity::class.java)
                }
            }
        }
    }

    private fun openNext(target: Class<*>) {
        ActivityLauncher.openActivityAndFinish(this, target, null, true)
    }
}
