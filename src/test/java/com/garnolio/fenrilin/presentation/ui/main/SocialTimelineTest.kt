/*
 * Drives the social features' view models end to end under Robolectric against the backend that
 * SocialJobs provides, creating posts and reading them back through fresh view models. Each test
 * builds its view models from the shared jobs, starts an action, and waits with jobs.await for a
 * status to settle before asserting. Results are reset to null before a second wait so that the
 * wait sees the new result rather than the old one. One test also composes TimelineView in a real
 * activity to check that reaching the list's end fetches the next page exactly once.
 */
package com.garnolio.fenrilin.presentation.ui.main

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineAction
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create.PostCreateViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsViewModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchViewModel
import com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexViewModel
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.utils.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialTimelineTest {
    /**
     * One instance per test; its prefs, social, auth, resources and analytics feed every view
     * model, and tearDown stops it after each test.
     */
    private val jobs = SocialJobs()

    @After
    fun tearDown() = jobs.stop()

    /**
     * Builds a fresh view model on each call, so calling it again after a change reloads the
     * timeline from the stored data instead of reusing the first list.
     */
    private fun timeline() = TimelineViewModel(jobs.prefs, jobs.social, jobs.auth, SavedStateHandle(), jobs.resources,
        CommunitySettings(jobs.prefs), LimitedProfileSettings(jobs.prefs), jobs.analytics)

    /** Fills the request as PostCreateView's submit does (text as description, fixed title), then sends it. */
    private fun createPost(text: String, image: ByteArray? = null): PostCreateViewModel {
        // title mirrors the text, and the multipart fields are set by hand; with no image the
        // images list is empty, and with one it holds a single part named "image".
        val vm = PostCreateViewModel(jobs.prefs, jobs.resources, jobs.social)
        vm.title.value = text
        vm.postRequest.apply {
            description = text.toRequestBody("text/plain".toMediaType())
            title = "Post".toRequestBody("text/plain".toMediaType())
            discussionType = "discussion".toRequestBody("text/plain".toMediaType())
            postCost = "  ".toRequestBody("text/plain".toMediaType())
            images = if (image == null) arrayListOf() else arrayListOf(MultipartBody.Part.createFormData("image", "p.jpg",
                image.toRequestBody("multipart/form-data".toMediaType())))
        }
        vm.onTrigger()
        // Waits for any settled status, so a refused post returns with FAILED or ERROR instead of
        // making the wait run out; callers check status themselves.
        jobs.await("post created") { vm.status.value == Status.SUCCESS || vm.status.value == Status.FAILED || vm.status.value == Status.ERROR }
        return vm
    }

    /**
     * Waits only for SUCCESS; a reused view model must have timelineResult cleared first, or this
     * returns at once on the old result.
     */
    private fun loaded(vm: TimelineViewModel, what: String) =
        jobs.await(what) { vm.timelineResult.value?.status == Status.SUCCESS }

    // Text and an image go up as one multipart post; the new post heads the timeline.
    @Test
    fun createdPostWithImageHeadsTheTimeline() {
        // An older post goes in first, so the image post, being newer, has to come before it at
        // the head.
        createPost("first")
        assertEquals(Status.SUCCESS, createPost("Lost keys near gate 2", byteArrayOf(1, 2, 3)).status.value)
        val vm = timeline()
        loaded(vm, "timeline")
        // first() is the newest post, and its author must be the signed-in user from prefs.
        val head = vm.posts.value.first()
        assertEquals("Lost keys near gate 2", head.description)
        assertEquals(1, head.images!!.size)
        assertEquals(jobs.prefs.userId, head.author!!.userId)
    }

    // The server refuses an empty post too: one with neither text nor image is not stored.
    @Test
    fun emptyPostIsRefused() {
        // An empty text with no image settles as FAILED.
        assertEquals(Status.FAILED, createPost("").status.value)
        val vm = timeline()
        loaded(vm, "timeline")
        // Only the community's event post (data/social.json).
        assertEquals(listOf("event"), vm.posts.value.map { it.postType })
    }

    // Paging (10 a page, the view's "scroll" cursor), a like that counts once, report, delete own post.
    @Test
    fun browseLikeReportAndDeleteOnTheTimeline() {
        // Eleven resident posts plus the stored event post: ten on the first page and two on the
        // second.
        repeat(11) { createPost("post $it") }
        val vm = timeline()
        loaded(vm, "first page")
        assertEquals(10, vm.posts.value.size)
        assertEquals(true, vm.hasMore.value)
        // Cleared so that loaded waits for the second page instead of returning on the first
        // page's SUCCESS.
        vm.timelineResult.value = null
        // The cursor the timeline reads: "scroll" as the flag and the last shown post's id in
        // lastPostType.
        vm.lastPostId.value = "scroll"
        vm.lastPostType.value = vm.posts.value.last().postId
        vm.onTriggerEvent(TimelineAction.Report.INSTANCE)
        loaded(vm, "second page")
        // The community's event post (data/social.json) comes after the residents' posts.
        assertEquals(12, vm.posts.value.size)
        // Newest first, the first page holds post 10 down to post 1, so index 10, the first item
        // of the second page, is post 0, and index 11 is the event.
        assertEquals("post 0", vm.posts.value[10].description)
        assertEquals(false, vm.hasMore.value)

        val post = vm.posts.value.first()
        // The like and the unlike that follows each wait for a new likedPost after it has been
        // reset to null.
        vm.requestLike(post)
        jobs.await("liked") { vm.likedPost.value != null }
        vm.likedPost.value = null
        vm.requestLike(post)
        jobs.await("like taken back") { vm.likedPost.value != null }
        // The second item of the pair is the id of the post acted on.
        assertEquals(post.postId, vm.likedPost.value!!.second)
        val again = timeline()
        loaded(again, "reload")
        // The post was liked and then unliked, so a fresh load shows the count back at 0.
        assertEquals(0, again.posts.value.first().likeCount)

        // Reporting one's own post sends nothing; deleting it removes it from the timeline.
        vm.requestReport(post)
        // Checked at once without waiting, since no request is expected.
        assertEquals(null, vm.reportResult.value)
        vm.requestDelete(post)
        jobs.await("deleted") { vm.deleteResult.value?.status == Status.SUCCESS }
        val after = timeline()
        loaded(after, "after delete")
        assertFalse(after.posts.value.any { it.postId == post.postId })
    }

    /** On a screen tall enough to show the first page's last posts, the timeline asks for the next page once. */
    @Test
    @Config(qualifiers = "h8000dp")
    fun theTimelinesLastPostsFetchTheNextPageOnce() {
        repeat(11) { createPost("post $it") }
        val vm = timeline()
        loaded(vm, "first page")
        // Arguments go in the same order as the fragment's call; posts and the paging cursor are
        // the view model's own states, and getTimeLine is the only wired callback. maxCapacity is
        // a snapshot taken here and does not follow hasMore afterwards.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TimelineView().TimelineView(mutableStateOf(Status.SUCCESS), mutableStateOf(false), MutableLiveData(false),
                vm.posts as MutableState<ArrayList<PostItem>>, mutableStateOf(-1), null, MutableLiveData(),
                mutableStateOf(vm.hasMore.value == true), vm.lastPostId, vm.lastPostType, null, true,
                mutableStateOf(ArrayList()), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), {},
                { vm.onTriggerEvent(TimelineAction.Report.INSTANCE) }, {}, {}, {}, {}, {}, { _, _, _ -> }, {}, {}, {})
        }
        // Each poll advances the main looper by 50 ms so composition and main-thread work can run;
        // the wait ends once the second page reports no more.
        jobs.await("second page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); vm.hasMore.value == false }
        // Twenty further idle steps give any repeated fetch time to arrive before counting.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        // Twelve distinct ids and twelve items mean the second page was appended exactly once,
        // with no duplicates.
        assertEquals(12, vm.posts.value.map { it.postId }.distinct().size)
        assertEquals(12, vm.posts.value.size)
    }

    // The event list, its details, and joining one.
    @Test
    fun listOpenAndJoinAnEvent() {
        val events = EventsViewModel(jobs.prefs, jobs.social, jobs.resources, DateAndTimeUtils(jobs.prefs, jobs.resources))
        jobs.await("events") { events.events.value != null }
        // The events come grouped in a map; flattening its values gives one list across all
        // groups.
        val all = events.events.value!!.values.flatten()
        assertEquals(listOf("Summer opening night", "Kids' sand castle contest"), all.map { it.postTitle })
        val id = all.first().eventId!!

        val vm = timeline()
        // Only postId and referenceId are set on the item; the join answer shows up in likedPost,
        // which the wait watches, and its result is in joinResult.
        vm.requestJoin(PostItem(postId = id, referenceId = id))
        jobs.await("joined") { vm.likedPost.value != null }
        assertEquals(Status.SUCCESS, vm.joinResult.value!!.status)

        // The event id reaches the details view model through the eventId key of its
        // SavedStateHandle.
        val details = EventDetailsViewModel(jobs.prefs, jobs.resources, jobs.social, SavedStateHandle(mapOf("eventId" to id)))
        jobs.await("details") { details.event.value != null }
        assertEquals("Summer opening night", details.event.value!!.postTitle)
        assertEquals("Monday June 01", details.event.value!!.startDateFormatted)
        // The join above lists the signed-in user as going.
        assertEquals(listOf(jobs.prefs.userId), details.event.value!!.goingItems!!.map { it.user_id })
    }

    // Open a post, add a comment and an image comment, read them, see who liked it.
    @Test
    fun postDetailsCommentsAndLikes() {
        createPost("Pool opens at 8")
        val list = timeline()
        loaded(list, "timeline")
        val post = list.posts.value.first()
        // Liked before the details are opened, so the details must show likeFlag.
        list.requestLike(post)
        jobs.await("liked") { list.likedPost.value != null }

        // item_id and item_type are the same keys TimelineFragment passes to PostDetailsActivity.
        val vm = PostDetailsViewModel(jobs.prefs, jobs.social,
            SavedStateHandle(mapOf("item_id" to post.postId, "item_type" to "discussion")), jobs.resources,
            CommunitySettings(jobs.prefs), jobs.analytics)
        jobs.await("details") { vm.post.value.postId == post.postId }
        assertTrue(vm.post.value.likeFlag)

        // The comment goes through onTriggerEvent with TimelineAction.Refresh.INSTANCE and the
        // request; commentsCount is sent as "0", and the post reads 1 afterwards.
        vm.onTriggerEvent(TimelineAction.Refresh.INSTANCE, PostActionRequestModel(comment = "See you there", commentsCount = "0", type = "discussion"))
        jobs.await("comment") { vm.comments.any { it.comment == "See you there" } }
        assertEquals(1, vm.post.value.commentsCount)

        val likes = ViewLikesViewModel(jobs.prefs, jobs.resources, jobs.social)
        // The likes are handed to the view model rather than fetched, just as TimelineFragment
        // shares them through an activity-scoped instance.
        likes.likes.value = vm.post.value.likes
        assertEquals(listOf(jobs.prefs.userId), likes.likes.value!!.map { it.user_id })
    }

    // The drawer shows what this flavour switches on; switched-off features stay hidden.
    @Test
    fun drawerFollowsTheFlavourAndCommunitySettings() {
        val vm = MainViewModel(jobs.prefs, jobs.auth, jobs.resources, CommunitySettings(jobs.prefs),
            LimitedProfileSettings(jobs.prefs), jobs.analytics)
        listOf("GATE_PASS", "REQUESTS", "COMPLAINTS", "UTILITIES", "PAYMENT_PLAN", "MAINTENANCE", "TRUCK_PERMITS",
            "GOLF_SHUTTLE", "COMMUNITY_INFO").forEach { vm.addNavigationItem(it) }
        // navigationItems holds (shown, menu id) pairs; associate turns them into a map from id to
        // shown.
        val shown = vm.navigationItems.value!!.associate { it.second to it.first }
        // The community's settings (data/community.json) allow complaints (bit 512), requests (2048)
        // and gate passes (32768).
        assertEquals(true, shown[com.garnolio.marsaBaghush.R.id.navigation_complaints])
        assertEquals(true, shown[com.garnolio.marsaBaghush.R.id.navigation_requests_and_permissions])
        assertEquals(true, shown[com.garnolio.marsaBaghush.R.id.navigation_gate_passes])
        // A community whose settings (1023) have neither bit hides both.
        jobs.prefs.saveCommunitySettings(1023L)
        val other = MainViewModel(jobs.prefs, jobs.auth, jobs.resources, CommunitySettings(jobs.prefs),
            LimitedProfileSettings(jobs.prefs), jobs.analytics)
        listOf("GATE_PASS", "REQUESTS").forEach { other.addNavigationItem(it) }
        assertEquals(listOf(false, false), other.navigationItems.value!!.map { it.first })
        // shown was built before the settings changed, so this still reads the first community's
        // result.
        assertEquals(true, shown[com.garnolio.marsaBaghush.R.id.navigation_community_info])
        // Switched off by this flavour whatever the community allows.
        assertEquals(false, shown[com.garnolio.marsaBaghush.R.id.navigation_utilities])
        assertEquals(false, shown[com.garnolio.marsaBaghush.R.id.navigation_financials])
        assertEquals(false, shown[com.garnolio.marsaBaghush.R.id.navigation_maintenance])
        assertEquals(false, shown[com.garnolio.marsaBaghush.R.id.navigation_truck_permits])
        assertEquals(false, shown[com.garnolio.marsaBaghush.R.id.navigation_golf_shuttle])
    }

    // The lyve home (MainActivity's graph starts there) shows posts, announcements and events.
    @Test
    fun homeShowsPostsAnnouncementsAndEvents() {
        createPost("Hello neighbours")
        val home = HomeViewModel(jobs.prefs, jobs.social, jobs.auth, SavedStateHandle(), jobs.resources,
            CommunitySettings(jobs.prefs), LimitedProfileSettings(jobs.prefs), jobs.analytics)
        jobs.await("home") { home.timelineStatus.value == Status.SUCCESS }
        // Event posts are matched by type and the others by description.
        assertEquals(listOf("Hello neighbours", "event"), home.posts.value.map { if (it.postType == "event") "event" else it.description })
        assertEquals(2, home.bannerImageUrls.size)
        assertEquals(2, home.homeEvents.size)
        // Shortcuts: the community's gate pass, bills and complaints, each allowed by its settings.
        assertEquals("Gate passes", home.firstShortcutTitle.value)
        // The second shortcut is checked by its type only.
        assertEquals(com.garnolio.fenrilin.utils.ShortcutType.INVOICES, home.secondShortcutType)
        assertEquals("Complaints", home.thirdShortcutTitle.value)
        assertEquals(com.garnolio.fenrilin.utils.ShortcutType.COMPLAINTS, home.thirdShortcutType)
        // The minimum version the home's update check compares with the installed 502.
        jobs.await("version") { home.versionResource.value?.status == Status.SUCCESS }
        val version = home.versionResource.value!!.data!!
        assertEquals("500", version.appResult!!.minSupportedAppVersion)
        assertEquals("502", version.appResult!!.currentPlayStoreVersion)
    }

    // A resident of two communities switches; the home then shows the other community's content.
    @Test
    fun switchCommunityShowsTheOtherCommunitysHome() {
        createPost("Only in the first community")
        // The owner's second unit (C-5 in the bay community), as adding a property would record it.
        jobs.backend.store.accounts.values.first().unitIds.add("64a1f0c2e4b0a1b2c3d4e711")
        val switch = CommunitySwitchViewModel(jobs.prefs, jobs.resources, jobs.auth)
        switch.switchCommunity("64a1f0c2e4b0a1b2c3d4e502")
        // Waits for any settled status, so a failure is asserted together with its message instead
        // of making the wait run out.
        jobs.await("switched") { switch.signedInUserResult.value.let { it != null && it.status != Status.LOADING } }
        assertEquals(switch.signedInUserResult.value!!.message, Status.SUCCESS, switch.signedInUserResult.value!!.status)
        assertEquals("64a1f0c2e4b0a1b2c3d4e502", jobs.prefs.getCommunityId())

        val home = HomeViewModel(jobs.prefs, jobs.social, jobs.auth, SavedStateHandle(), jobs.resources,
            CommunitySettings(jobs.prefs), LimitedProfileSettings(jobs.prefs), jobs.analytics)
        jobs.await("home") { home.timelineStatus.value == Status.SUCCESS }
        // The post made in the first community does not appear here.
        assertTrue(home.posts.value.isEmpty())
        assertEquals(listOf("Bay regatta"), home.homeEvents.map { it.postTitle })

        // A community the resident has no unit in is refused.
        val other = CommunitySwitchViewModel(jobs.prefs, jobs.resources, jobs.auth)
        other.switchCommunity("64a1f0c2e4b0a1b2c3d4e599")
        jobs.await("refused") { other.signedInUserResult.value.let { it != null && it.status != Status.LOADING } }
        assertEquals(Status.FAILED, other.signedInUserResult.value!!.status)
        // A refused switch leaves the saved community id unchanged.
        assertEquals("64a1f0c2e4b0a1b2c3d4e502", jobs.prefs.getCommunityId())
    }

    // Membership is verified with the code the service sent; a wrong code is refused.
    @Test
    fun verifyMembershipWithTheSentCode() {
        val vm = SydeNexViewModel(jobs.prefs, jobs.auth, jobs.resources, SavedStateHandle(mapOf("community_id" to "64a1f0c2e4b0a1b2c3d4e501")))
        // A code other than the stored one must not succeed.
        vm.validateCommunityVerifyCodeRequest("000000")
        jobs.await("refused") { vm.verifyCodeResult.value.let { it != null && it.status != Status.LOADING } }
        assertTrue(vm.verifyCodeResult.value!!.status != Status.SUCCESS)
        // The code the service stored on the account, read from its extra fields.
        val code = jobs.backend.store.accounts.values.first().extra.get("verification_code").asString
        vm.validateCommunityVerifyCodeRequest(code)
        jobs.await("verified") { vm.verifyCodeResult.value?.status == Status.SUCCESS }
        // The correct code marks the stored account as verified.
        assertTrue(jobs.backend.store.accounts.values.first().verified)
    }
}
