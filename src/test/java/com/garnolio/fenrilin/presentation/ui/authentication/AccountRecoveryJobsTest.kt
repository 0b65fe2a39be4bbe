/*
 * Runs forgot password and forgot email for an owner that setUp registers, driving the real view
 * models against the test back end from AuthJobs. The submit helper repeats what the
 * forgot-password screen does: it validates locally and sends only when no error was recorded. The
 * forgot-email test waits for the districts to load, picks a community, and then tries an unknown
 * mobile and the registered one.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import app.validation.ValidationUseCase
import backend.TestApi
import com.garnolio.fenrilin.domain.common.Status as ServerStatus
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailState
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordViewModel
import com.garnolio.fenrilin.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forgot password (ForgotPasswordViewModel) and forgot email (ForgotEmailViewModel) for a
 * registered owner, through the real AuthenticationRepositoryImpl against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AccountRecoveryJobsTest {
    private lateinit var jobs: AuthJobs

    @Before
    fun start() {
        jobs = AuthJobs()
        // Each test starts with this owner registered, so TestApi.EMAIL and ownerMobile exist on
        // the back end before any recovery request.
        TestApi.last(jobs.repository.sendOwnerRegisterRequest(SignUpRequestModel(firstName = "Nadia", lastName = "Saleh",
            email = TestApi.EMAIL, mobile = jobs.ownerMobile, password = TestApi.PASSWORD, unitNumber = jobs.ownerUnit)))
    }

    @After
    fun stop() = jobs.stop()

    /** What the forgot-password screen does on submit. */
    private fun ForgotPasswordViewModel.submit(typed: String) {
        // result and the error history are cleared first, so a value left by an earlier submit can
        // neither satisfy the next wait nor block the send.
        result.value = null
        email.value = typed
        emailErrorHistory.clear()
        validateEmail()
        // The request is sent only when validation recorded no error, so a malformed address such
        // as "owner@" never reaches the repository.
        if (emailErrorHistory.none { it }) {
            signInRequest.username = email.value
            signInRequest.email = email.value
            signInRequest.app_version = "5.0.2"
            signInRequest.platform = "android"
            signInRequest.app_id = FlavorParams.APP_ID
            onTriggerEvent()
        }
    }

    @Test
    fun forgotPasswordSendsTheResetForARegisteredEmailOnly() {
        val screen = ForgotPasswordViewModel(jobs.prefs, jobs.repository, jobs.resources, jobs.analytics)

        screen.submit("owner@")
        assertTrue(screen.emailError.value.first)
        // settle is used instead of await because nothing should arrive; after letting the looper
        // run, result must still be null.
        jobs.settle()
        assertEquals(null, screen.result.value)

        screen.submit("nobody@example.com")
        // result passes through LOADING first, so the wait holds out for a final status before the
        // check for ERROR.
        jobs.await("unknown email") { screen.result.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.ERROR, screen.status.value)
        assertEquals("Email not found", screen.result.value!!.message)

        screen.submit(TestApi.EMAIL)
        jobs.await("reset") { screen.status.value == Status.SUCCESS }
        // The data is the domain Status, imported as ServerStatus so it does not clash with the
        // utils Status.
        assertEquals("success", (screen.result.value!!.data as ServerStatus).message)
    }

    @Test
    fun forgotEmailFindsTheAccountOfTheMobileInTheChosenCommunity() {
        val screen = ForgotEmailViewModel(jobs.prefs, jobs.repository, jobs.resources, ValidationUseCase(jobs.resources),
            jobs.analytics)
        // The screen lists the flavour's districts and their communities to choose from
        jobs.await("districts") { screen.cities.value.isNotEmpty() }
        // A district with null communities adds an empty list instead of failing the flatMap.
        val communities = screen.cities.value.flatMap { it.communities ?: arrayListOf() }
        val chosen = communities.first { it.name == "Marsa Baghush" }

        screen.signUpRequestModel = SignUpRequestModel(mobile = "+201009999999", communityId = chosen.id)
        screen.onTriggerEvent(ForgotEmailState.ForgotEmailInitial.INSTANCE)
        // Forgot email reports through selectedDistrict, not through result.
        jobs.await("unknown mobile") { screen.selectedDistrict.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.ERROR, screen.status.value)

        screen.signUpRequestModel = SignUpRequestModel(mobile = jobs.ownerMobile, communityId = chosen.id)
        screen.onTriggerEvent(ForgotEmailState.ForgotEmailInitial.INSTANCE)
        jobs.await("forgot email") { screen.status.value == Status.SUCCESS }
        // The registered email comes back masked, with only its first and last local characters
        // shown.
        assertEquals("o***r@example.com", (screen.selectedDistrict.value!!.data as ServerStatus).email)
    }
}
