/*
 * Holds Compose state for an authentication-code screen: the entered code, language, error flag,
 * dialog text and a countdown seeded at one minute. validateAuthenticationCodeRequest gets a flow
 * from the repository and copies each emitted resource and its status into observable state.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.authentication_code

import network.Resource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger
import repository.AuthRepository
import javax.inject.Inject

class AuthenticationCodeViewModel @Inject constructor(
    val analytics: AnalyticsLogger,
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository
) : ViewModel() {
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val authenticationCode = mutableStateOf("")
    val errorMessage = mutableStateOf(Pair(false, ""))

    /**
     * Null until the first emission; it wraps the domain Status, unlike the UI Status kept in
     * status.
     */
    val response = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    var dialogMessage = ""
    var dialogButtonText = ""

    /**
     * 60000 ms is one minute; it seeds both timerValue and endTime.
     */
    private val timeInMillis: Long = 60000

    val isTimerExpired = mutableStateOf(false)
    val timerValue = mutableStateOf(timeInMillis)
    val endTime: MutableState<Long> = mutableStateOf(timeInMillis)


    fun validateAuthenticationCodeRequest(authenticationCode: String) {
        viewModelScope.launch {
            val flow = repository.sendAuthenticationCodeRequest(
                authenticationCode
            )
            // launchIn collects in viewModelScope, so collection stops when the ViewModel is
            // cleared; each call starts another collector writing the same two states.
            flow.onEach {
                response.value = it
                status.value = it.status
            }.launchIn(viewModelScope)
        }
    }
}
