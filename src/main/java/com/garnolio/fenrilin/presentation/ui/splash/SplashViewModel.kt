/*
 * Decides where the app goes after the splash screen by flipping one of three Compose state
 * holders that the UI observes. On creation it registers the push token with a callback that may
 * save the Firebase installation id. It then waits 2.5 seconds and reads the stored account, guest
 * and login flags. Each run sets at most one of the states.
 */
package com.garnolio.fenrilin.presentation.ui.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.installations.FirebaseInstallations
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlin.Pair

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository
) : ViewModel() {

    val firstLoginState = mutableStateOf(false)
    val navigationState = mutableStateOf(false)
    /**
     * The first value becomes true once a guest session is found, and the second then carries the
     * stored URL; until then the pair is false and empty.
     */
    val ixraNexUrlState = mutableStateOf(
        Pair(
            first = false,
            second = ""
        )
    )

    init {
        // This callback is handed to registerPushToken; only a true argument triggers the
        // asynchronous installation-id fetch, and the id is stored when the fetch succeeds.
        val email = fun(flag: Boolean) {
            // store the Firebase installation id
            if (flag) {
                FirebaseInstallations.getInstance().id.addOnSuccessListener {
                    preferenceHelper.setFirebaseInstallationID(it)
                }
            }
        }
        repository.registerPushToken(email)
        viewModelScope.launch {
            // Keeps the splash visible for at least 2.5 seconds; because the coroutine runs in
            // viewModelScope, it is cancelled if the ViewModel is cleared first.
            delay(2500)
            if (preferenceHelper.accountSetup) {
                // Once the account is set up, a pending community first login sends the user to
                // first login even when a session exists.
                if (preferenceHelper.getCommunityFirstLogin() || !preferenceHelper.isLoggedIn()) {
                    firstLoginState.value = true
                } else {
                    navigationState.value = true
                }
            } else {
                // Guest users take priority over a logged-in check; first is set to true, with the
                // URL in second.
                if (preferenceHelper.isGuestUserLoggIn()) {
                    val appId = FlavorParams.APP_ID
                    val isAlmazaBayOrSomaBay =
                        appId == ApplicationID.AlmazaBay.getAppID() ||
                            appId == ApplicationID.SomaBay.getAppID()
                    ixraNexUrlState.value = Pair(
                        first = true,
                        second = preferenceHelper.getIxraNexUrl()
                    )
                } else if (preferenceHelper.isLoggedIn()) {
                    // A logged-in user who is not a guest skips first login and goes straight to
                    // navigation.
                    navigationState.value = true
                } else if (!preferenceHelper.isLoggedIn()) {
                    firstLoginState.value = true
                }
            }
        }
    }

}
