/*
 * Checks the help centre view model's two jobs: HomeEvent loads the community's support page, and
 * ContactEvent sends a contact request that send fills the way the form does. send runs the
 * screen's checks first and returns on any error, so a refused field never reaches the network and
 * contactUsResponse keeps its previous value. The response passes through LOADING before a final
 * status, so the waits skip over LOADING. The AccountJobs fixture is built per test and stopped
 * afterwards.
 */
package com.garnolio.fenrilin.presentation.ui.help_center

import account.AccountJobs
import androidx.lifecycle.SavedStateHandle
import app.beach.LanriNorMapper
import com.garnolio.fenrilin.repository.community_info.CommunityInfoRepositoryImpl
import com.garnolio.fenrilin.utils.ContactUsType
import com.garnolio.fenrilin.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The help centre shows the community's help topics page, and its contact form sends a
 * signed-in resident's message, through HelpCenterViewModel, the real repositories and ApiService
 * against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class HelpCenterJobTest {
    /**
     * A fresh fixture per test instance, with its own back end.
     */
    private val jobs = AccountJobs()

    // Opened from the help centre, the contact form is for the signed-in resident
    private val viewModel = HelpCenterViewModel(jobs.auth,
        CommunityInfoRepositoryImpl(jobs.api, LanriNorMapper(jobs.prefs, jobs.dates), jobs.resources, jobs.network,
            jobs.errors, jobs.prefs),
        jobs.resources, jobs.prefs, jobs.analytics, SavedStateHandle(mapOf("isSavedUser" to true)))

    @After
    fun stop() = jobs.stop()

    /** What the contact form's send button does once the fields pass their checks. */
    private fun send(message: String) {
        // Results accumulate, one per validate call, so they are cleared first.
        viewModel.validationResults.clear()
        viewModel.validateFirstName()
        viewModel.validateUnit()
        viewModel.validateEmail()
        viewModel.validatePhone()
        // true marks an error; any error stops here, as the send button does.
        if (viewModel.validationResults.any { it }) return
        viewModel.contactUsRequest.apply {
            community_id = jobs.prefs.getCommunityId()
            community_name = jobs.prefs.communityName
            unit_name = viewModel.userProperty.value
            // The email is sent trimmed and lower-cased.
            email = viewModel.userEmail.value.trim().lowercase()
            description = message.trim()
            // The number is contactMessage's prefix followed by the trimmed number typed by the
            // resident.
            contact_number = viewModel.contactMessage.value + viewModel.userMobileNumber.value.trim()
            name = viewModel.userName.value
            // Every request sent here uses the registration-support type.
            type = ContactUsType.REGISTRATION_SUPPORT.value
        }
        viewModel.onTriggerEvent(HelpCenterEvent.ContactEvent)
    }

    @Test
    fun helpCentreShowsTheCommunitysHelpTopics() {
        viewModel.onTriggerEvent(HelpCenterEvent.HomeEvent)
        jobs.await("help topics") { viewModel.communityInfoEvents.value != null }
        val support = jobs.data("community").getAsJsonArray("communities").map { it.asJsonObject }
            .first { it.get("_id").asString == jobs.user.communityId }.getAsJsonObject("info").getAsJsonObject("support")
        // The service sends the address without its scheme; the app reads it as https
        assertEquals("https://" + support.get("template_url").asString,
            viewModel.communityInfoEvents.value!!.data!!.content!!.template_url)
    }

    @Test
    fun contactFormSendsTheResidentsMessage() {
        // Returns true here and fills the form from the signed-in user, so only the number needs
        // typing.
        assertTrue(viewModel.prefillSavedUser())
        assertEquals(jobs.user.email, viewModel.userEmail.value)
        // The number is typed in the local form; the form drops its leading 0
        viewModel.userMobileNumber.value = "01001234567"
        send("The gate barrier at gate 2 does not open")
        // let reads the status once; a null response or LOADING keeps the wait going.
        jobs.await("contact answer") { viewModel.contactUsResponse.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.SUCCESS, viewModel.contactUsResponse.value!!.status)
    }

    @Test
    fun anEmptyMessageOrAnEmptyNameIsRefused() {
        viewModel.prefillSavedUser()
        viewModel.userMobileNumber.value = "01001234567"
        send("   ")
        jobs.await("contact answer") { viewModel.contactUsResponse.value?.status.let { it != null && it != Status.LOADING } }
        // A blank message passes the screen's checks, which don't cover it, trims to empty and
        // comes back as ERROR.
        assertEquals(Status.ERROR, viewModel.contactUsResponse.value!!.status)

        // An empty name is caught on the screen: nothing is sent
        viewModel.contactUsResponse.value = null
        viewModel.userName.value = ""
        send("The gate barrier at gate 2 does not open")
        // firstNameError is a pair of an error flag and its message, both set by the check.
        assertTrue(viewModel.firstNameError.value.first)
        assertFalse(viewModel.firstNameError.value.second.isEmpty())
        assertNull(viewModel.contactUsResponse.value)
    }
}
