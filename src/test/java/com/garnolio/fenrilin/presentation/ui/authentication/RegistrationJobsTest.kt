/*
 * Runs both registration paths through their view models and click handlers, checking each outcome
 * on the screen state and in the back end's account records. The owner path hands the form a
 * SignUpRequestModel through SavedStateHandle, fills it with the type extension and invokes
 * ProceedClickLambda. Screen-side checks stop bad input before any request, and the server refuses
 * a reused email and a unit that does not match the phone. The member path checks a code with
 * AuthenticationCodeViewModel and passes the result to RegisterForInvitedUserViewModel. It then
 * completes the missing fields, invokes ProceedClickHandler, signs in, and shows the code cannot
 * be used twice.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import androidx.lifecycle.SavedStateHandle
import app.util.DateAndTimeUtils
import backend.TestApi
import com.garnolio.fenrilin.domain.common.Status as ServerStatus
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.ProceedClickHandler
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.ProceedClickLambda
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An owner registers through the owner-info form (register_owner_info's
 * CyraVexViewModel and its proceed click); an invited member enters the invitation code
 * (AuthenticationCodeViewModel) and registers (RegisterForInvitedUserViewModel and its proceed
 * click); both through the real AuthenticationRepositoryImpl against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RegistrationJobsTest {
    private lateinit var jobs: AuthJobs
    /**
     * Community id sent in every owner request and expected back on the created account.
     */
    private val community = "64a1f0c2e4b0a1b2c3d4e501"

    @Before
    fun start() {
        jobs = AuthJobs()
    }

    @After
    fun stop() = jobs.stop()

    /**
     * The form reads its partial request from the signUpRequest key, as the earlier step hands it
     * over.
     */
    private fun ownerForm(request: SignUpRequestModel) = CyraVexViewModel(jobs.prefs, jobs.repository, jobs.resources,
        DateAndTimeUtils(jobs.prefs, jobs.resources), jobs.analytics, SavedStateHandle(mapOf("signUpRequest" to request)))

    /**
     * Fills every field with values that pass the form's checks, so only the two emails vary
     * between attempts.
     */
    private fun CyraVexViewModel.type(email: String, confirm: String) {
        firstName.value = "Nadia"
        lastName.value = "Saleh"
        this.email.value = email
        confirmEmail.value = confirm
        countryCode.value = "+20"
        // With countryCode "+20" the leading zero is dropped: "01001234567" is stored as
        // "+201001234567".
        phone.value = "01001234567"
        dateOfBirth.value = "12/05/1975"
        password.value = "Secret#123"
        confirmPassword.value = "Secret#123"
        gender.value = jobs.resources.getString(R.string.gender_female)
    }

    @Test
    fun ownerRegistersWithTheOwnerInfoForm() {
        // What the add-community step hands on: the community and the owner's unit
        val request = SignUpRequestModel(communityId = community, unitNumber = jobs.ownerUnit)
        val form = ownerForm(request)

        // Mismatched emails are refused on the screen: nothing is sent
        form.type("owner@example.com", "other@example.com")
        ProceedClickLambda(form).invoke(true)
        // The mismatch is raised on emailMatchError, and neither a response nor an account
        // follows.
        assertTrue(form.emailMatchError.value.first)
        jobs.settle()
        assertNull(form.registerResponse.value)
        assertNull(jobs.account("owner@example.com"))

        // The form as typed registers the owner: the phone loses its leading zero after the code
        form.type("Owner@Example.com ", "Owner@Example.com ")
        ProceedClickLambda(form).invoke(true)
        // Waits for any settled status, so an ERROR fails the assertion with its value instead of
        // a time-out.
        jobs.await("registration") { form.registerResponse.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, form.registerResponse.value!!.status)
        val account = jobs.account("owner@example.com")!!
        assertEquals("+201001234567", account.mobile)
        // The community comes from the handed-on request, not from anything typed.
        assertEquals(community, account.communityId)
        assertEquals("Nadia", account.firstName)

        // The same email again is refused with the server's message
        val again = ownerForm(SignUpRequestModel(communityId = community, unitNumber = jobs.ownerUnit))
        again.type("owner@example.com", "owner@example.com")
        ProceedClickLambda(again).invoke(true)
        jobs.await("second registration") { again.registerResponse.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.ERROR, again.registerResponse.value!!.status)
        // The server's message reaches registerResponse unchanged.
        assertEquals("This email is already registered", again.registerResponse.value!!.message)

        // Nor does the owner form of another unit's mobile register
        val stranger = ownerForm(SignUpRequestModel(communityId = community, unitNumber = "B-201"))
        stranger.type("stranger@example.com", "stranger@example.com")
        ProceedClickLambda(stranger).invoke(true)
        jobs.await("stranger's registration") { stranger.registerResponse.value?.status.let { it != null && it != Status.LOADING } }
        // The same typed phone with unit B-201 ends in ERROR and creates no account, while
        // jobs.ownerUnit succeeded above.
        assertEquals(Status.ERROR, stranger.registerResponse.value!!.status)
        assertNull(jobs.account("stranger@example.com"))
    }

    @Test
    fun invitedMemberRegistersWithTheInvitationCode() {
        val codeScreen = AuthenticationCodeViewModel(jobs.analytics, jobs.prefs, jobs.resources, jobs.repository)

        // An unknown code is refused
        codeScreen.validateAuthenticationCodeRequest("000000")
        // Waits on the response but asserts the screen's status, which shows the refusal as
        // FAILED.
        jobs.await("unknown code") { codeScreen.response.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.FAILED, codeScreen.status.value)
        assertEquals("Code not found", codeScreen.response.value!!.message)

        // The data file's invitation: the code brings the invited member's data to the form
        codeScreen.validateAuthenticationCodeRequest("482913")
        jobs.await("code check") { codeScreen.status.value == Status.SUCCESS }
        val invitation = codeScreen.response.value!!.data as ServerStatus
        val form = RegisterForInvitedUserViewModel(jobs.analytics, jobs.prefs, jobs.resources, jobs.repository)
        // allResponse is set by hand with the checked invitation, and the Success event then
        // copies its data into the form fields.
        form.allResponse = invitation
        form.onTriggerEvent(CyraVexState.Success.instance)
        jobs.await("form filled") { form.email.value == "nour.halim@example.com" }
        assertEquals("Nour", form.firstName.value)
        // The unit comes from the invitation, not from input.
        assertEquals("A-102", form.unit)

        // The member adds what the invitation lacks and proceeds
        form.dateOfBirth.value = "03/02/1990"
        form.password.value = "Member#2024"
        form.confirmPassword.value = "Member#2024"
        form.gender.value = jobs.resources.getString(R.string.gender_female)
        // Only date of birth, password, confirmation and gender were added; name, email and unit
        // came from the invitation.
        ProceedClickHandler(form).invoke(true)
        jobs.await("member registration") { form.registerResult.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, form.status.value)
        val member = jobs.account("nour.halim@example.com")!!
        // The new member is attached to the invitation's unit id alone.
        assertEquals(listOf("64a1f0c2e4b0a1b2c3d4e702"), member.unitIds)

        // The member signs in; the used code is gone
        val signedIn = TestApi.last(jobs.repository.login(SignInRequestModel(username = member.email,
            email = member.email, password = "Member#2024")))
        assertEquals(Status.SUCCESS, signedIn.status)
        assertNotNull(jobs.prefs.getAccessToken())
        // The same code now fails: registration consumed it.
        codeScreen.validateAuthenticationCodeRequest("482913")
        jobs.await("used code") { codeScreen.status.value == Status.FAILED }
    }
}
