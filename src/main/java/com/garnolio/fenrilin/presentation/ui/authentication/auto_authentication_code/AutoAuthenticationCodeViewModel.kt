/*
 * Holds the Compose state for an authentication-code screen. validateAuthenticationCodeRequest
 * sends the code through AuthRepository and collects the returned flow in viewModelScope, copying
 * each emitted Resource into validationResult and its status into status, so the UI recomposes on
 * every emission.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsLogger

import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import network.Resource

import repository.AuthRepository

class AutoAuthenticationCodeViewModel @Inject constructor(
    val analytics: AnalyticsLogger,
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val repository: AuthRepository,
) : ViewModel() {
    /**
     * Read once from preferenceHelper at construction; later preference changes do not update this
     * state.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)

    val authCode: MutableState<String> = mutableStateOf("")

    val submitState = mutableStateOf(Pair(false, ""))

    init {
        // State holders that are created but not kept
        mutableStateOf(false)
        mutableStateOf(60000L)
        mutableStateOf(60000L)
    }

    /**
     * Stays null until the repository flow emits for the first time.
     */
    val validationResult: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?> = mutableStateOf(null)

    var phoneNumber = ""
    var errorMessage = ""

    /**
     * Each call starts another collection alongside any earlier ones, so emissions from several
     * requests all write to the same two states.
     */
    fun validateAuthenticationCodeRequest(code: String) {
        viewModelScope.launch {
            repository.sendAuthenticationCodeRequest(code).onEach { response ->
                validationResult.value = response
                status.value = response.status
            }.launchIn(viewModelScope)
        }
    }
}
