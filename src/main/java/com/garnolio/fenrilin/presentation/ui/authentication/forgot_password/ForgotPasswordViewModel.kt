/*
 * Holds the forgot-password screen's state as Compose mutable state: the email text, its
 * validation error, a status and the latest repository result. validateEmail sets emailError from
 * the current email and records the outcome. onTriggerEvent starts sendForgotPassword in
 * viewModelScope, which collects repository.forgetPassword(signInRequest) and copies each emitted
 * Resource into result and status.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_password

import com.garnolio.fenrilin.utils.Language
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource
import repository.AuthRepository
import util.isValidEmail
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ForgotPasswordViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    private val repository: AuthRepository,
    private val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {

    val selectedLanguage: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)

    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)

    val email = mutableStateOf("")
    /**
     * The first value says whether an error exists and the second holds its message, which is an
     * empty string when the email is valid.
     */
    val emailError = mutableStateOf(Pair(false, ""))
    /**
     * Gains one entry for each validateEmail call and is never cleared in this class.
     */
    val emailErrorHistory = arrayListOf<Boolean>()

    val signInRequest = SignInRequestModel()

    private val loading = mutableStateOf(false)
    val result = mutableStateOf<Resource<Any>?>(null)

    fun onTriggerEvent() {
        viewModelScope.launch {
            sendForgotPassword()
        }
    }

    suspend fun sendForgotPassword() {
        // launchIn returns at once and collection runs in viewModelScope, so this returns before
        // any result arrives. Each call starts another collector.
        repository.forgetPassword(signInRequest).onEach { dataState ->
            this@ForgotPasswordViewModel.result.value = dataState
            status.value = dataState.status
        }.launchIn(viewModelScope)
    }

    fun validateEmail() {
        emailError.value = if (email.value.isEmpty()) Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
        else if (!email.value.lowercase().trim().isValidEmail()) Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
        else Pair(false, "")
        emailErrorHistory.add(emailError.value.first)
    }
}
