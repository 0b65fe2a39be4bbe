/*
 * Drives the first-login screens through AuthJobs, which supplies the preferences, repository,
 * resources, analytics and a signed-in owner set up in start(). Each test builds a view model and
 * sets the fields the screen would set. It then triggers the view model and polls until its status
 * leaves DEFAULT and LOADING before asserting. Results are checked on the view model and on the
 * account records the back end keeps, read through jobs.account(). The invitation test chains two
 * screens: the code stored on the owner's newest invitation is fed to the code-check view model.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import backend.TestApi
import com.garnolio.fenrilin.domain.common.Status as ServerStatus
import com.garnolio.fenrilin.presentation.ui.authentication.add_family_member.AddFamilyMemberViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeViewModel
import com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture.SetProfilePictureViewModel
import com.garnolio.fenrilin.utils.Status
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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
 * On a first sign-in the owner sets a profile picture (SetProfilePictureViewModel) and
 * invites a family member (AddFamilyMemberViewModel), whose code then opens the member's
 * registration; through the real AuthenticationRepositoryImpl against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FirstLoginJobsTest {
    /**
     * Rebuilt before every test so no account or invitation carries over, and stopped after each
     * one.
     */
    private lateinit var jobs: AuthJobs

    @Before
    fun start() {
        jobs = AuthJobs()
        val user = TestApi.signIn(jobs.context, jobs.prefs, jobs.api)
        // Both tests depend on this: the signed-in account must still be on its first login, the
        // state these screens serve.
        assertEquals(true, user.firstLogin)
    }

    @After
    fun stop() = jobs.stop()

    @Test
    fun profilePictureIsUploadedForTheSignedInOwner() {
        val screen = SetProfilePictureViewModel(jobs.prefs, jobs.repository, jobs.resources, jobs.analytics)
        // 2048 bytes; only the length is checked later, against the size the back end records.
        val photo = ByteArray(2048) { (it % 251).toByte() }
        // As the camera and gallery hand the picked photo on
        screen.profilePicture = MultipartBody.Part.createFormData("image", "photo.jpg",
            photo.toRequestBody("multipart/form-data".toMediaTypeOrNull()))
        screen.onTrigger()
        // Waits for any finished status rather than SUCCESS alone, so a failed upload fails the
        // next assertion with its real value instead of timing out.
        jobs.await("upload") { screen.status.value.let { it != Status.DEFAULT && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, screen.status.value)
        val owner = jobs.account(TestApi.EMAIL)!!
        assertNotNull(owner.image)
        // The back end keeps the received image's byte count under image_size, so 2048 here shows
        // the whole body arrived.
        assertEquals(photo.size, owner.extra.get("image_size").asInt)
    }

    @Test
    fun familyMemberInvitedOnFirstLoginRegistersWithTheCode() {
        val screen = AddFamilyMemberViewModel(jobs.prefs, jobs.repository, jobs.resources, jobs.analytics)

        // A malformed email is refused on the screen
        screen.firstName.value = "Omar"
        screen.lastName.value = "Saleh"
        screen.email.value = "omar@"
        screen.phone.value = "1001234580"
        // validationResults gathers one flag per validate call; clearing it keeps earlier rounds
        // from counting, and any true flag means a field failed (here the email "omar@").
        screen.validationResults.clear()
        screen.validateFirstName(); screen.validateLastName(); screen.validateEmail(); screen.validatePhone()
        assertTrue(screen.validationResults.any { it })

        // What the screen sends once every field passes: the member, and the owner's unit and community
        screen.email.value = " Omar.Saleh@Example.com"
        screen.validationResults.clear()
        screen.validateFirstName(); screen.validateLastName(); screen.validateEmail(); screen.validatePhone()
        assertTrue(screen.validationResults.none { it })
        // relationship carries the dialing prefix here: it is prepended to the phone, so "+20" and
        // "1001234580" become "+201001234580".
        screen.relationship.value = "+20"
        screen.request.setFirstname(screen.firstName.value)
        screen.request.setLastname(screen.lastName.value)
        screen.request.setEmail(screen.email.value.trim().lowercase())
        screen.request.setMobile("${screen.relationship.value}${screen.phone.value.trim()}")
        // Unit and community come from the signed-in owner's preferences, which is what ties the
        // invitation to the owner's first unit checked below.
        screen.request.setUnit_name(jobs.prefs.getUserProperty())
        screen.request.setUnit_id(jobs.prefs.getUserPropertyId())
        screen.request.setCommunity_name(jobs.prefs.communityName)
        screen.request.setCommunity_id(jobs.prefs.getCommunityId())
        screen.onTriggerEvent()
        jobs.await("invitation") { screen.status.value.let { it != Status.DEFAULT && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, screen.status.value)

        // The code the service sends the member opens the member's registration with their data
        val owner = jobs.account(TestApi.EMAIL)!!
        // The newest entry on the owner's record is the invitation just sent.
        val invitation = owner.extra.getAsJsonArray("invitations").last() as JsonObject
        assertEquals("omar.saleh@example.com", invitation.get("email").asString)
        assertEquals("+201001234580", invitation.get("mobile").asString)
        assertEquals(owner.unitIds[0], invitation.get("unit_id").asString)
        val codeScreen = AuthenticationCodeViewModel(jobs.analytics, jobs.prefs, jobs.resources, jobs.repository)
        codeScreen.validateAuthenticationCodeRequest(invitation.get("code").asString)
        jobs.await("code check") { codeScreen.status.value.let { it != Status.DEFAULT && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, codeScreen.status.value)
        // The code check returns the domain Status, imported as ServerStatus to avoid the clash
        // with the UI Status; its unitName must match the invitation's.
        assertEquals(invitation.get("unit_name").asString, (codeScreen.response.value!!.data as ServerStatus).unitName)
        // Checking the code only reads the invitation: no account exists yet for the member.
        assertNull(jobs.account("omar.saleh@example.com"))
    }
}
