package com.garnolio.fenrilin.presentation.ui.profile

import account.AccountJobs
import app.profilemapping.ProfileMapper
import backend.TestApi
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel
import com.garnolio.fenrilin.repository.profile.ProfileRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 2: a signed-in resident's profile — see it, change the photo, edit personal information and
 * the default address, change the password and the language, log out — through the real
 * ProfileRepositoryImpl, the authentication repository and ApiService against the stand-in back
 * end. (The profile view models reach ProfileActivity, which waits for MainActivity: their tests
 * are ProfileJobTest, handed over with the report.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProfileRepositoryJobTest {
    private val jobs = AccountJobs()
    private val repository = ProfileRepositoryImpl(jobs.api, ProfileMapper(jobs.prefs), jobs.resources, jobs.network,
        jobs.errors, jobs.prefs)

    @After
    fun stop() = jobs.stop()

    @Test
    fun profileShowsTheResidentTheirUnitAndAChangedPhoto() {
        val profile = TestApi.last(repository.getProfile())
        assertEquals(Status.SUCCESS, profile.status)
        assertEquals("Nadia", profile.data!!.profileUserDataModel!!.firstname)
        assertEquals(listOf("A-101"), jobs.prefs.myProperties.map { it.unitName })

        val photo = MultipartBody.Part.createFormData("image", "me.jpg",
            ByteArray(64) { it.toByte() }.toRequestBody("multipart/form-data".toMediaTypeOrNull()))
        assertEquals(Status.SUCCESS, TestApi.last(repository.uploadImage("me", photo)).status)
        val image = jobs.account().image!!
        assertEquals(Status.SUCCESS, TestApi.last(repository.getProfile()).status)
        assertTrue(jobs.prefs.getResizedProfileImage()!!.endsWith(image.substringAfter("://")))
    }

    @Test
    fun personalInformationAndDefaultAddressAreSaved() = runBlocking {
        val userId = jobs.prefs.userId!!
        assertEquals(Status.SUCCESS,
            TestApi.last(repository.editAbout(userId, ProfileRequest(dob = "01/02/1990", mobile = "+201009998887"))).status)
        assertEquals("+201009998887", jobs.account().mobile)
        // A number the service can't use is refused and the stored one kept
        assertEquals(Status.FAILED, TestApi.last(repository.editAbout(userId, ProfileRequest(mobile = "12ab"))).status)
        assertEquals("+201009998887", jobs.account().mobile)

        val own = jobs.account().unitIds.first()
        assertEquals(Status.SUCCESS, TestApi.last(repository.saveProfile(ProfileRequest(unit_id = own, unit_name = "A-101"))).status)
        // Someone else's unit can't be the resident's address
        assertEquals(Status.FAILED,
            TestApi.last(repository.saveProfile(ProfileRequest(unit_id = "64a1f0c2e4b0a1b2c3d4e703", unit_name = "B-201"))).status)
        assertEquals(listOf(own), jobs.account().unitIds)
    }

    @Test
    fun passwordChangesOnlyWithTheCurrentOne() = runBlocking {
        val userId = jobs.prefs.userId!!
        assertEquals(Status.FAILED,
            TestApi.last(repository.changePassword(userId, ProfileRequest(old_pass = "Wrong#999", new_pass = "NewSecret#2"))).status)
        assertEquals(TestApi.PASSWORD, jobs.account().password)
        assertEquals(Status.SUCCESS,
            TestApi.last(repository.changePassword(userId, ProfileRequest(old_pass = TestApi.PASSWORD, new_pass = "NewSecret#2"))).status)
        // The new password signs the resident in
        val again = TestApi.last(jobs.auth.login(SignInRequestModel(username = TestApi.EMAIL, email = TestApi.EMAIL, password = "NewSecret#2")))
        assertEquals(Status.SUCCESS, again.status)
    }

    @Test
    fun languageIsStoredOnTheServer() {
        assertEquals(Status.SUCCESS, TestApi.last(repository.updateProfile(ProfileRequest(lang = "ar"))).status)
        assertEquals("ar", jobs.account().language)
        assertEquals(Status.FAILED, TestApi.last(repository.updateProfile(ProfileRequest(lang = "fr"))).status)
        assertEquals("ar", jobs.account().language)
    }

    @Test
    fun logoutRevokesTheSessionAndClearsTheStoredTokens() {
        val token = jobs.prefs.getAccessToken()
        assertNotNull(jobs.backend.store.byAccessToken(token))
        // What the profile screen's logout sends
        val result = TestApi.last(jobs.auth.logout(RefreshTokenRequestModel(device_token = jobs.prefs.firebaseInstanceID,
            platform = "android", appId = FlavorParams.APP_ID, email = jobs.prefs.userEmail)))
        assertEquals(Status.SUCCESS, result.status)
        assertNull(jobs.backend.store.byAccessToken(token))
        assertTrue(jobs.prefs.getAccessToken().isNullOrEmpty())
    }
}
