/*
 * Exercises LoginViewModel against an account created through the same repository it signs in
 * with. start() installs the key store support before AuthJobs is built and registers an owner, so
 * each test begins with a known email and password and no stored session. Every sign-in goes
 * through typeAndSignIn, which clears the last response first so polling sees only the new
 * attempt. The biometric test shows that credentials enabled after a password sign-in survive
 * clearSavedData and are replayed when the prompt callback reports success. It also shows that a
 * cancelled prompt sends nothing.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import androidx.biometric.BiometricPrompt
import backend.TestApi
import biometric.AuthCallback
import biometric.AuthViewModel
import com.garnolio.fenrilin.manager.local.EncryptionProvider
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.login.LoginViewModel
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign in with email and password through LoginViewModel, the real
 * AuthenticationRepositoryImpl and ApiService against the stand-in back end; then biometric
 * sign-in with the credentials stored after the first sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LoginJobTest {
    private lateinit var jobs: AuthJobs
    private val email = "owner@example.com"
    private val password = "Secret#123"

    @Before
    fun start() {
        AuthJobs.installKeyStore()
        jobs = AuthJobs()
        // TestApi.last gives the final result of the register call; registration must succeed or
        // both tests would fail for the wrong reason.
        val registered = TestApi.last(jobs.repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Nadia",
            lastName = "Saleh", email = email, mobile = jobs.ownerMobile, password = password, unitNumber = jobs.ownerUnit)))
        assertEquals(Status.SUCCESS, registered.status)
    }

    @After
    fun stop() = jobs.stop()

    /**
     * A new view model per call over the same preferences and key-value storage, which is how the
     * biometric test imitates the next app start.
     */
    private fun loginViewModel() = LoginViewModel(jobs.prefs, jobs.repository, jobs.resources,
        jobs.analytics, EncryptionProvider(), jobs.keyValueStorage())

    private fun typeAndSignIn(viewModel: LoginViewModel, typedEmail: String, typedPassword: String) {
        // Cleared so the null checks and awaits below see only this attempt's response.
        viewModel.loginResponse.value = null
        viewModel.email.value = typedEmail
        viewModel.password.value = typedPassword
        viewModel.onLoginClick()
    }

    @Test
    fun emailAndPasswordSignIn() {
        val viewModel = loginViewModel()

        // Empty and malformed fields are refused on the screen: nothing is sent
        typeAndSignIn(viewModel, "", "")
        // Each error flag sits in first of its pair; both are raised for empty fields.
        assertTrue(viewModel.emailError.value.first)
        assertTrue(viewModel.passwordError.value.first)
        typeAndSignIn(viewModel, "owner@example", password)
        assertTrue(viewModel.emailError.value.first)
        assertFalse(viewModel.passwordError.value.first)
        // Lets queued work run, so any request sent by mistake would have left a response or a
        // token before the checks.
        jobs.settle()
        assertNull(viewModel.loginResponse.value)
        assertNull(jobs.prefs.getAccessToken())

        // A wrong password shows the server's message
        typeAndSignIn(viewModel, email, "wrong-password")
        // Waits for any settled status, so a wrong outcome fails an assertion instead of timing
        // out.
        jobs.await("refused sign-in") { viewModel.loginResponse.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.FAILED, viewModel.loginState.value)
        assertEquals("Wrong email or password", viewModel.errorState.value)
        assertNull(jobs.prefs.getAccessToken())

        // A good pair (typed with capitals and spaces) signs in: the tokens and the user are stored
        typeAndSignIn(viewModel, "  Owner@Example.com ", password)
        jobs.await("sign-in") { viewModel.loginResponse.value?.status == Status.SUCCESS }
        assertEquals(Status.SUCCESS, viewModel.loginState.value)
        val account = jobs.account(email)!!
        // The stored access token is the one the back end issued for this very account object.
        assertSame(account, jobs.backend.store.byAccessToken(jobs.prefs.getAccessToken()))
        assertEquals(account.id, viewModel.loginResponse.value!!.data!!.member_id)
        assertEquals(account.communityId, jobs.prefs.getCommunityId())
    }

    @Test
    fun biometricSignInUsesTheCredentialsStoredAfterTheFirstSignIn() {
        val viewModel = loginViewModel()
        // Before any sign-in nothing is stored, so biometric sign-in is not offered even with the
        // flag passed as true.
        viewModel.checkBiometricAvailability(true)
        jobs.settle()
        assertFalse(viewModel.showBiometricLogin.value)

        // After the first sign-in the app offers biometric sign-in; the resident enables it
        typeAndSignIn(viewModel, email, password)
        jobs.await("first sign-in") { viewModel.loginResponse.value?.status == Status.SUCCESS }
        assertTrue(viewModel.showBiometricBottomSheet.value)
        viewModel.enableBiometrics()
        // showBiometricLogin turns true once enableBiometrics has stored the pair, and the bottom
        // sheet closes.
        jobs.await("credentials stored") { viewModel.showBiometricLogin.value }
        assertFalse(viewModel.showBiometricBottomSheet.value)

        // Next start: signed out, nothing typed; the prompt's success signs in with the stored pair
        jobs.prefs.clearSavedData()
        val next = loginViewModel()
        next.checkBiometricAvailability(true)
        jobs.await("biometric sign-in offered") { next.showBiometricLogin.value }
        val prompt = AuthViewModel(null, null)
        // Forwards prompt results to the view model on the main dispatcher; settle lets the
        // collector start before any result is sent.
        CoroutineScope(Dispatchers.Main).launch { prompt.promptResults.collect { next.onBiometricResult(it) } }
        jobs.settle()
        // AuthenticationResult has no public constructor, so reflection builds one with no crypto
        // object and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        AuthCallback(prompt).onAuthenticationSucceeded(result)
        jobs.await("biometric sign-in") { next.loginResponse.value?.status == Status.SUCCESS }
        // The email field stays empty: the request used the stored pair, not typed fields.
        assertEquals("", next.email.value)
        assertSame(jobs.account(email), jobs.backend.store.byAccessToken(jobs.prefs.getAccessToken()))

        // A cancelled prompt sends nothing
        next.loginResponse.value = null
        AuthCallback(prompt).onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        jobs.settle()
        assertNull(next.loginResponse.value)
    }
}
