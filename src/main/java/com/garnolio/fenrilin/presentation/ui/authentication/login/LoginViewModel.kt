/*
 * Holds the login form as Compose state, validates it, builds a SignInRequestModel and collects
 * the repository's response flow into several state fields. After a successful sign-in the email
 * and password are kept in memory, and the biometric sheet is offered when no credentials are
 * stored yet. enableBiometrics encrypts each value with EncryptionProvider, Base64-encodes it and
 * saves it under one of two keys. A biometric success reverses that and calls login again.
 * checkBiometricAvailability has to run before a sign-in for the offer to appear, since the offer
 * reads isBiometricAvailable.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import android.os.Build
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.util.StringUtils
import biometric.AuthState
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.manager.local.DataStoreKeyValueStorage
import com.garnolio.fenrilin.manager.local.EncryptionProvider
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import repository.AuthRepository

/**
 * Sign-in with email and password, and with the credentials kept for biometric sign-in: they are
 * stored encrypted once the resident enables biometrics after a sign-in, and sent again when the
 * prompt reports success.
 */
class LoginViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val authRepository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
    private val encryptionProvider: EncryptionProvider,
    private val keyValueStorage: DataStoreKeyValueStorage,
) : ViewModel() {

    /**
     * Read once from preferences when the view model is created.
     */
    val language = mutableStateOf(preferenceHelper.selectedLanguage)
    val status = mutableStateOf(Status.DEFAULT)
    val loginState = mutableStateOf(Status.DEFAULT)

    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val passwordVisibility = mutableStateOf(false)
    val loginErrorVisibility = mutableStateOf(false)
    /**
     * Each error is a Pair of a shown flag and the message to display.
     */
    val emailError = mutableStateOf(Pair(false, ""))
    val passwordError = mutableStateOf(Pair(false, ""))
    val lastError = mutableStateOf<AuthenticationClickType?>(null)

    /**
     * loginResponse and resultState always receive the same response.
     */
    val loginResponse = mutableStateOf<Resource<SignedInUser>?>(null)
    val appInformationResponse = mutableStateOf<Resource<AppInformation>?>(null)
    val errorState = mutableStateOf<String?>(null)
    val resultState = mutableStateOf<Resource<SignedInUser>?>(null)

    val message = mutableStateOf("")
    val showMessageDialog = mutableStateOf(false)
    val showInfoDialog = mutableStateOf(false)
    val resetFlag = mutableStateOf(false)
    val showBiometricBottomSheet = mutableStateOf(false)
    val isBiometricAvailable = mutableStateOf(false)

    /** True when credentials for biometric sign-in are stored. */
    val showBiometricLogin = mutableStateOf(false)

    /** The pair of the last password sign-in, kept until the resident answers the biometric sheet. */
    private var lastEmail: String? = null
    private var lastPassword: String? = null

    fun setMessage(text: String) {
        message.value = text
    }

    fun validateEmail() {
        val text = email.value.trim()
        emailError.value = when {
            text.isEmpty() -> Pair(true, resourceProvider.getString(R.string.register_owner_email_required))
            !StringUtils.isValidEmail(text.lowercase()) -> Pair(true, resourceProvider.getString(R.string.register_owner_email_format))
            else -> Pair(false, "")
        }
    }

    fun validatePassword() {
        // Only emptiness is checked, so a password of spaces passes.
        passwordError.value = if (password.value.isEmpty()) {
            Pair(true, resourceProvider.getString(R.string.register_owner_password_required))
        } else Pair(false, "")
    }

    /** Validates both fields and signs in only when neither reports an error. */
    fun onLoginClick() {
        lastError.value = AuthenticationClickType.LOGIN
        // Both checks run before the test, so both fields can show their errors at once.
        validateEmail()
        validatePassword()
        if (!emailError.value.first && !passwordError.value.first) {
            // The email is sent trimmed and lowercased, and the password exactly as typed.
            login(email.value.trim().lowercase(), password.value)
        }
    }

    fun login(userEmail: String, userPassword: String) {
        val request = SignInRequestModel()
        // The same address goes in both email and username.
        request.email = userEmail
        request.username = userEmail
        request.password = userPassword
        request.grant_type = "password"
        request.client_id = "YOUR_CLIENT_ID"
        request.client_secret = "YOUR_CLIENT_SECRET"
        request.platform = "android"
        // A literal placeholder token is sent when no Firebase instance ID is stored.
        request.device_token = preferenceHelper.firebaseInstanceID ?: "no android device token"
        request.app_id = FlavorParams.APP_ID
        request.app_version = "5.0.2"
        request.os_version = Build.VERSION.RELEASE
        request.device_model = Build.MODEL
        analytics.logEvent("Sign in", "Authentication")
        viewModelScope.launch {
            // Every emission updates the four state fields; statuses other than success, error and
            // failed change only those fields.
            authRepository.login(request).onEach { response ->
                if (response.status == Status.SUCCESS) {
                    // The pair is kept after any successful sign-in, including one started by
                    // handleBiometricSuccess.
                    lastEmail = userEmail
                    lastPassword = userPassword
                    // Offer biometric sign-in after a password sign-in on a device that has it,
                    // when no credentials are stored yet.
                    showBiometricBottomSheet.value = FlavorParams.ENABLE_BIOMETRICS &&
                        isBiometricAvailable.value && !hasSavedCredentials()
                } else if (response.status == Status.ERROR || response.status == Status.FAILED) {
                    // The message may be null, and LoginScreen shows nothing for a null or empty
                    // message.
                    errorState.value = response.message
                }
                // These run after the branch, so anything observing loginState or status already
                // sees errorState and the sheet flag updated.
                loginResponse.value = response
                resultState.value = response
                loginState.value = response.status
                status.value = response.status
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Availability is stored at once, but the stored-credentials check is a suspend read, so
     * showBiometricLogin updates later in a coroutine.
     */
    fun checkBiometricAvailability(available: Boolean) {
        isBiometricAvailable.value = available
        viewModelScope.launch {
            showBiometricLogin.value = FlavorParams.ENABLE_BIOMETRICS && available && hasSavedCredentials()
        }
    }

    /**
     * Both entries must be non-empty, and a missing key reads as the "" default, so one missing
     * value counts as nothing saved.
     */
    suspend fun hasSavedCredentials(): Boolean =
        keyValueStorage.getEntry(KEY_EMAIL, "", String::class.java).isNotEmpty() &&
            keyValueStorage.getEntry(KEY_PASSWORD, "", String::class.java).isNotEmpty()

    /** Stores the pair of the last password sign-in, encrypted, for the biometric prompt. */
    fun enableBiometrics() {
        // Returns without doing anything unless this view model has had a successful sign-in.
        val userEmail = lastEmail ?: return
        val userPassword = lastPassword ?: return
        viewModelScope.launch {
            // Both saves finish before the flags change, so the biometric option is shown only
            // once both values are stored.
            keyValueStorage.saveEntry(KEY_EMAIL, encrypt(userEmail), String::class.java)
            keyValueStorage.saveEntry(KEY_PASSWORD, encrypt(userPassword), String::class.java)
            showBiometricLogin.value = true
            showBiometricBottomSheet.value = false
        }
    }

    /**
     * Deletes both entries and hides the biometric option once the deletions have run.
     */
    fun clearBiometricCredentials() {
        viewModelScope.launch {
            keyValueStorage.deleteEntry<String>(KEY_EMAIL, String::class.java)
            keyValueStorage.deleteEntry<String>(KEY_PASSWORD, String::class.java)
            showBiometricLogin.value = false
        }
    }

    /**
     * A cancel is ignored, an error shows its own text, and any other state shows the generic
     * failure message.
     */
    fun onBiometricResult(result: AuthState) {
        when (result) {
            is AuthState.AuthenticationSuccess -> handleBiometricSuccess()
            is AuthState.AuthenticationError -> errorState.value = result.error
            is AuthState.UserCanceled -> Unit
            else -> errorState.value = resourceProvider.getString(R.string.authentication_failed)
        }
    }

    /** Signs in with the stored credentials. */
    fun handleBiometricSuccess() {
        viewModelScope.launch {
            // Re-checked because the entries can be cleared after the biometric option was shown.
            if (!hasSavedCredentials()) {
                setMessage(resourceProvider.getString(R.string.no_saved_credentials))
                showMessageDialog.value = true
                return@launch
            }
            // Reverses encrypt: Base64 decode, decrypt, then read as UTF-8.
            val userEmail = decrypt(keyValueStorage.getEntry(KEY_EMAIL, "", String::class.java))
            val userPassword = decrypt(keyValueStorage.getEntry(KEY_PASSWORD, "", String::class.java))
            login(userEmail, userPassword)
        }
    }

    /**
     * NO_WRAP keeps the stored string free of line breaks, and decrypt decodes with the same flag.
     */
    private fun encrypt(text: String): String =
        Base64.encodeToString(encryptionProvider.encryptData(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    private fun decrypt(text: String): String =
        String(encryptionProvider.decryptData(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)

    /**
     * The storage keys under which the two encrypted values are saved and read.
     */
    companion object {
        private const val KEY_EMAIL = "biometric_email"
        private const val KEY_PASSWORD = "biometric_password"
    }
}
