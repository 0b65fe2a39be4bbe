/*
 * Checks that triggering a community-info type on the view model fetches the signed-in resident's
 * community page and publishes it as a page-and-title pair. It also checks that a community with
 * no info pages yields a failed status and no page. The view model, its repository and
 * CommunitySettings all share the fixture's preferences, so a community ID saved in a test is the
 * one the next request uses. Each test polls the main looper through jobs.await until the view
 * model's state changes, then compares the result with the back end's seed JSON.
 */
package com.garnolio.fenrilin.presentation.ui.community_info

import account.AccountJobs
import app.beach.LanriNorMapper
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.presentation.ui.community_info.community_info.CommunityInfoViewModel
import com.garnolio.fenrilin.repository.community_info.CommunityInfoRepositoryImpl
import com.garnolio.fenrilin.utils.CommunityInfoType
import com.garnolio.fenrilin.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Community info opens the community's contacts, guidelines and map, each under its own
 * title, through CommunityInfoViewModel, the real CommunityInfoRepositoryImpl and ApiService against
 * the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunityInfoJobTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own fixture and back end, which
     * stop() shuts down afterwards.
     */
    private val jobs = AccountJobs()

    /**
     * jobs.prefs is passed to every layer, so saveCommunityId in a test reaches the repository's
     * next request without rebuilding anything.
     */
    private val viewModel = CommunityInfoViewModel(jobs.prefs, jobs.resources,
        CommunityInfoRepositoryImpl(jobs.api, LanriNorMapper(jobs.prefs, jobs.dates), jobs.resources, jobs.network,
            jobs.errors, jobs.prefs),
        CommunitySettings(jobs.prefs))

    @After
    fun stop() = jobs.stop()

    /**
     * Finds the expected page in the seed data: the communities entry whose _id equals the
     * signed-in user's community, then info.<type>; first throws if no community matches.
     */
    private fun info(type: String) = jobs.data("community").getAsJsonArray("communities").map { it.asJsonObject }
        .first { it.get("_id").asString == jobs.user.communityId }.getAsJsonObject("info").getAsJsonObject(type)

    @Test
    fun eachEntryOpensTheCommunitysPageUnderItsTitle() {
        viewModel.onTriggerEvent(CommunityInfoType.PHONE_DIRECTORY)
        // infoChannel starts null, so any non-null value means the first answer has arrived.
        jobs.await("contacts") { viewModel.infoChannel.value != null }
        assertEquals("Phone directory", viewModel.infoChannel.value!!.second)
        assertEquals(info("contacts").get("content").asString, viewModel.infoChannel.value!!.first!!.content!!.content)

        viewModel.onTriggerEvent(CommunityInfoType.MAP)
        // The channel is already non-null from the contacts request, so this wait keys on the
        // title switching to the map's.
        jobs.await("map") { viewModel.infoChannel.value!!.second == "Community map" }
        assertEquals(info("map").get("template").asString, viewModel.infoChannel.value!!.first!!.content!!.template)
        assertEquals(Status.SUCCESS, viewModel.status.value)
    }

    @Test
    fun aCommunityWithoutTheEntryOpensNothing() {
        // The resident's stored community has no info pages
        val bare = jobs.data("community").getAsJsonArray("communities").map { it.asJsonObject }
            .first { it.getAsJsonObject("info") == null || it.getAsJsonObject("info").size() == 0 }
        // Must run before the trigger so the repository reads the bare community's ID instead of
        // the resident's own.
        jobs.prefs.saveCommunityId(bare.get("_id").asString)
        viewModel.onTriggerEvent(CommunityInfoType.COMMUNITY_GUIDELINES)
        jobs.await("guidelines answer") { viewModel.status.value == Status.FAILED }
        // The failure leaves the channel at its initial null, so no earlier page leaks through.
        assertNull(viewModel.infoChannel.value)
    }
}
