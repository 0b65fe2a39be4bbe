/*
 * Runs the signed-in resident's profile tasks through the profile view models, the real
 * ProfileRepositoryImpl and the API, then checks the result both in the preferences and in the
 * account the back end holds. One AccountJobs, repository and ProfileViewModel serve each test,
 * and the jobs are stopped after it. The settled helper waits until a resource leaves LOADING and
 * returns it, so one assertion can check for success or failure. Where a view model is reused for
 * a second request, its result is cleared first or a new view model is made so the earlier result
 * can't satisfy the wait.
 */
package com.garnolio.fenrilin.presentation.ui.profile

import account.AccountJobs
import androidx.lifecycle.SavedStateHandle
import app.profilemapping.ProfileMapper
import backend.TestApi
import com.garnolio.fenrilin.di.StorageModule_ProvideDataStoreFactory
import com.garnolio.fenrilin.manager.local.DataStoreKeyValueStorage
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageViewModel
import com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordViewModel
import com.garnolio.fenrilin.presentation.ui.profile.manage_properties.LandaBexViewModel
import com.garnolio.fenrilin.presentation.ui.profile.personal_information.PersonalInformationViewModel
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileViewModel
import com.garnolio.fenrilin.repository.profile.ProfileRepositoryImpl
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import event.ManagePropertiesEvent
import event.ProfileEvent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in resident's profile — see it, change the photo, edit personal information and
 * the default address, change the password and the language, log out — through the profile view
 * models, the real ProfileRepositoryImpl / authentication repository and ApiService against the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProfileJobTest {
    private val jobs = AccountJobs()
    private val repository = ProfileRepositoryImpl(jobs.api, ProfileMapper(jobs.prefs), jobs.resources, jobs.network,
        jobs.errors, jobs.prefs)
    private val profile = ProfileViewModel(jobs.prefs, repository, jobs.auth, jobs.resources, jobs.analytics)

    @After
    fun stop() = jobs.stop()

    private fun <T> settled(what: String, value: () -> network.Resource<T>?): network.Resource<T> {
        // Any status except LOADING ends the wait, so a refusal returns here instead of timing
        // out.
        jobs.await(what) { value()?.status.let { it != null && it != Status.LOADING } }
        return value()!!
    }

    @Test
    fun profileShowsTheResidentAndTheirUnitAndAChangedPhoto() {
        profile.onTriggerEvent(ProfileEvent.FetchProfile, null, null)
        // The profile's name, unit and stored properties are checked only after this fetch
        // succeeds.
        jobs.await("profile") { profile.status.value == Status.SUCCESS }
        assertEquals("Nadia Saleh", profile.userName.value)
        assertEquals("A-101", profile.unitName.value)
        assertEquals(listOf("A-101"), jobs.prefs.myProperties.map { it.unitName })

        val photo = MultipartBody.Part.createFormData("image", "me.jpg",
            ByteArray(64) { it.toByte() }.toRequestBody("multipart/form-data".toMediaTypeOrNull()))
        profile.onTriggerEvent(ProfileEvent.UpdateProfilePicture, "me", photo)
        assertEquals(Status.SUCCESS, settled("picture") { profile.pictureUpdateResult.value }.status)
        val image = jobs.account().image
        assertNotNull(image)

        // The new picture is what the profile shows from then on
        profile.onTriggerEvent(ProfileEvent.FetchProfile, null, null)
        // Compares without the scheme by taking the part after "://", so the stored resized image
        // address only needs to contain the account's image path.
        jobs.await("profile with picture") { jobs.prefs.getResizedProfileImage()?.contains(image!!.substringAfter("://")) == true }
    }

    @Test
    fun personalInformationAndDefaultAddressAreSaved() {
        val info = PersonalInformationViewModel(jobs.prefs, repository, SavedStateHandle(), jobs.resources)
        // The view model takes the user id and a ProfileRequest; the new mobile must then appear
        // in the preferences and in the back-end account.
        info.onTriggerEvent(jobs.prefs.userId!!, ProfileRequest(dob = "01/02/1990", mobile = "+201009998887"))
        assertEquals(Status.SUCCESS, settled("about") { info.statusChannel.value }.status)
        assertEquals("+201009998887", jobs.prefs.userMobileNumber)
        assertEquals("+201009998887", jobs.account().mobile)

        // A number the service can't use is refused and the stored one kept
        val again = PersonalInformationViewModel(jobs.prefs, repository, SavedStateHandle(), jobs.resources)
        again.onTriggerEvent(jobs.prefs.userId!!, ProfileRequest(mobile = "12ab"))
        assertEquals(Status.FAILED, settled("refused about") { again.statusChannel.value }.status)
        assertEquals("+201009998887", jobs.prefs.userMobileNumber)

        val properties = LandaBexViewModel(jobs.prefs, repository, SavedStateHandle(), jobs.resources)
        val own = jobs.account().unitIds.first()
        // returnToMain is shared state on ProfileActivity, so it is reset first and the assertion
        // below can only pass if the change of address set it.
        ProfileActivity.returnToMain = false
        properties.onTriggerEvent(ManagePropertiesEvent.ChangeAddress, ProfileRequest(unit_id = own, unit_name = "A-101"))
        assertEquals(Status.SUCCESS, settled("address") { properties.changeAddressResponse.value }.status)
        assertTrue(ProfileActivity.returnToMain)

        // Someone else's unit can't be the resident's address
        properties.onTriggerEvent(ManagePropertiesEvent.ChangeAddress,
            ProfileRequest(unit_id = "64a1f0c2e4b0a1b2c3d4e703", unit_name = "B-201"))
        // The same view model already holds SUCCESS, so the wait is for FAILED specifically;
        // settled would return the old result at once.
        jobs.await("refused address") { properties.changeAddressResponse.value?.status == Status.FAILED }
        // The account's first unit is still the resident's own, so the refused address changed
        // nothing.
        assertEquals(own, jobs.account().unitIds.first())
    }

    @Test
    fun passwordChangesOnlyWithTheCurrentOneAndAValidNewOne() {
        val password = ChangePasswordViewModel(jobs.prefs, repository, jobs.resources,
            DataStoreKeyValueStorage(StorageModule_ProvideDataStoreFactory.provideDataStore(jobs.context)))

        // The screen refuses a short new password and a confirmation that doesn't match
        password.oldPassword.value = TestApi.PASSWORD
        password.newPassword.value = "short1"
        password.confirmPassword.value = "other12345"
        password.validateOldPassword()
        password.validateNewPassword()
        password.validateConfirmPassword()
        password.validatePasswordMatch()
        // The first element of each error pair is true when the field is invalid; the current
        // password is valid here.
        assertFalse(password.oldPasswordError.value.first)
        assertTrue(password.newPasswordError.value.first)
        assertTrue(password.passwordMatchError.value.first)
        // errorFlags gathers the field checks; any true flag means the form can't be sent.
        assertTrue(password.errorFlags.any { it })

        // The service refuses a wrong current password
        password.onTriggerEvent(jobs.prefs.userId!!, ProfileRequest(old_pass = "Wrong#999", new_pass = "NewSecret#2"))
        assertEquals(Status.FAILED, settled("refused password") { password.resultEvent.value }.status)
        // The stored password is unchanged after the refusal.
        assertEquals(TestApi.PASSWORD, jobs.account().password)

        // Cleared so settled waits for the answer to the second request rather than the FAILED one
        // above.
        password.resultEvent.value = null
        password.onTriggerEvent(jobs.prefs.userId!!, ProfileRequest(old_pass = TestApi.PASSWORD, new_pass = "NewSecret#2"))
        assertEquals(Status.SUCCESS, settled("password") { password.resultEvent.value }.status)
        assertEquals("NewSecret#2", jobs.account().password)
    }

    @Test
    fun languageChangesOnTheServerAndInTheApp() {
        val language = ChangeLanguageViewModel(jobs.prefs, jobs.resources, repository)
        // The resident starts in English, so the checks below show a real change.
        assertEquals(Language.ENGLISH, jobs.prefs.selectedLanguage)
        language.onTriggerEvent(ProfileRequest(lang = "ar"))
        // After the request both the app's preference and the back-end account hold Arabic, and
        // languageChanged is set.
        assertEquals(Status.SUCCESS, settled("language") { language.statusEvent.value }.status)
        assertEquals(Language.ARABIC, jobs.prefs.selectedLanguage)
        assertEquals("ar", jobs.account().language)
        assertEquals(true, language.languageChanged.value)
    }

    @Test
    fun logoutRevokesTheSessionAndClearsTheStoredTokens() {
        // The current access token is read first so the back end can be asked about it after
        // logout.
        val token = jobs.prefs.getAccessToken()
        // The back end knows the token before logout.
        assertNotNull(jobs.backend.store.byAccessToken(token))
        profile.logout(RefreshTokenRequestModel(device_token = jobs.prefs.firebaseInstanceID, platform = "android",
            appId = FlavorParams.APP_ID, email = jobs.prefs.userEmail))
        assertEquals(Status.SUCCESS, settled("logout") { profile.logoutResult.value }.status)
        // After logout the back end no longer knows the token, and the app's stored token is null
        // or empty.
        assertNull(jobs.backend.store.byAccessToken(token))
        assertTrue(jobs.prefs.getAccessToken().isNullOrEmpty())
    }
}
