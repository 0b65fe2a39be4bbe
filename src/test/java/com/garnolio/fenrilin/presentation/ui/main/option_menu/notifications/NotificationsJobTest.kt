/*
 * Drives NotificationsViewModel, wired to the real NotificationsRepositoryImpl and
 * NotificationMapper over the services AccountJobs provides, and checks how its two tabs fill page
 * by page. A page is asked for by calling onTriggerEvent, and the order matters: for a next page,
 * notificationsPage or announcementsPage must be set to "scroll" and the matching cursor to an id
 * already listed before the call. Each test polls the view model's state with jobs.await until the
 * expected size shows. The expected ids come from the profile data, filtered to the resident's
 * community and sorted descending. The last test checks that a community switch to one without the
 * resident's unit is refused and leaves the stored community unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications

import account.AccountJobs
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.mapping.NotificationMapper
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.tabs_view.AllNotificationsViewCompose
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings
import com.garnolio.fenrilin.repository.notifications.NotificationsRepositoryImpl
import com.garnolio.fenrilin.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration
import social.SocialRepository

/**
 * The notifications and announcements tabs list what the community's administrators
 * published, newest first, a page at a time, through NotificationsViewModel, the real
 * NotificationsRepositoryImpl and ApiService against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NotificationsJobTest {
    /**
     * A fresh AccountJobs is built for each test instance; its prefs, api, dates and other
     * services are shared by the view model and the repository below, and stop() tears it down
     * after each test.
     */
    private val jobs = AccountJobs()

    // The view model keeps a social repository it never calls on these tabs
    private val unusedSocial = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocialRepository::class.java)) { _, m, _ ->
        throw AssertionError("social repository called: ${m.name}")
    } as SocialRepository

    /**
     * jobs.prefs is handed to the view model, the mapper, the repository and
     * FinancialBlockSettings alike, so a community id stored through one is what the others read.
     */
    private val viewModel = NotificationsViewModel(jobs.prefs, jobs.resources,
        NotificationsRepositoryImpl(jobs.api, NotificationMapper(jobs.prefs, jobs.dates), jobs.resources, jobs.network,
            jobs.errors, jobs.prefs),
        jobs.auth, unusedSocial, jobs.dates, FinancialBlockSettings(jobs.prefs), SavedStateHandle(), jobs.analytics)

    /**
     * Runs after every test, so nothing started by one test's jobs carries over into the next.
     */
    @After
    fun stop() = jobs.stop()

    /** The ids of data/profile.json's list for the resident's community, newest first. */
    private fun published(list: String): List<String> =
        jobs.data("profile").getAsJsonArray(list).map { it.asJsonObject }
            .filter { it.get("comm_id").asString == jobs.user.communityId }
            .map { it.get("_id").asString }.sortedDescending()

    @Test
    fun notificationsTabListsThePagesInTheServersOrder() {
        // Ids compare as strings, so "newest first" is a descending string sort; with 13 published
        // ids the first page holds the first 10 and the second page adds the remaining 3.
        val expected = published("notifications")
        viewModel.onTriggerEvent(NotificationAction.ListingNotifications.INSTANCE, "")
        // Waits on at least 10 rather than exactly 10, so a first page that came back larger is
        // caught by the equality check below instead of timing out.
        jobs.await("first page of notifications") { viewModel.notifications.value.size >= 10 }
        assertEquals(expected.take(10), viewModel.notifications.value.map { it.notificationItemId })
        // After a full first page the notifications model reports maxCapacity as true; once the
        // whole list is loaded it is expected to be false.
        assertEquals(true, viewModel.notificationsModel.value.maxCapacity)

        // Near the end of the list the tab asks for the page after the fifth-last notification
        val list = viewModel.notifications.value
        viewModel.notificationsPage.value = "scroll"
        // With the 10 first-page rows, list.size - 5 is index 5, the sixth row, whose id becomes
        // the cursor for the next page.
        viewModel.notificationsCursor.value = list[list.size - 5].notificationItemId
        viewModel.onTriggerEvent(NotificationAction.ListingNotifications.INSTANCE, "")
        // Waiting for exactly the expected size means a second page appended twice, or one that
        // never arrives, fails here or in the check below.
        jobs.await("second page of notifications") { viewModel.notifications.value.size == expected.size }
        assertEquals(expected, viewModel.notifications.value.map { it.notificationItemId })
        assertEquals(false, viewModel.notificationsModel.value.maxCapacity)
        assertEquals(Status.SUCCESS, viewModel.status.value)

        // A listed tab is not fetched again until it is refreshed
        viewModel.notificationsPage.value = "0"
        // With the page back at "0" and rows already listed, this trigger alone is expected to
        // fetch nothing; refresh then reloads.
        viewModel.onTriggerEvent(NotificationAction.ListingNotifications.INSTANCE, "")
        viewModel.refresh(NotificationAction.ListingNotifications.INSTANCE)
        // Waiting for exactly 10 shows that the refresh replaced the 13-row list with the first
        // page instead of appending to it.
        jobs.await("refreshed notifications") { viewModel.notifications.value.size == 10 }
        assertEquals(expected.take(10), viewModel.notifications.value.map { it.notificationItemId })
    }

    /** On a screen tall enough to show the first page's last rows, the tab asks for the next page once. */
    @Test
    @Config(qualifiers = "h3000dp")
    fun theNotificationsTabsLastRowsFetchTheNextPageOnce() {
        val expected = published("notifications")
        viewModel.onTriggerEvent(NotificationAction.ListingNotifications.INSTANCE, "")
        jobs.await("first page of notifications") { viewModel.notifications.value.size >= 10 }
        // The composable gets the view model's states and a load lambda that calls onTriggerEvent;
        // with the h3000dp height its last rows are visible at once, so it asks for the next page
        // by itself.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AllNotificationsViewCompose(viewModel.notifications, mutableStateOf(false), viewModel.notificationsModel,
                viewModel.notificationsPage, viewModel.notificationsCursor, {},
                { viewModel.onTriggerEvent(NotificationAction.ListingNotifications.INSTANCE, "") }, {})
        }
        jobs.await("second page of notifications") {
            // Each poll advances the main looper by 50 ms so that composition and effects run;
            // without it no frame would ask for the page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            viewModel.notificationsModel.value.maxCapacity == false
        }
        // About a second of further frames after the second page gives any repeated request time
        // to append duplicates, which the exact list comparison would then reveal.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(expected, viewModel.notifications.value.map { it.notificationItemId })
    }

    @Test
    fun announcementsTabListsThePagesInTheServersOrder() {
        val expected = published("announcements")
        viewModel.onTriggerEvent(NotificationAction.ListingAnnouncements.INSTANCE, "")
        jobs.await("first page of announcements") { viewModel.announcements.value.size >= 10 }
        assertEquals(expected.take(10), viewModel.announcements.value.map { it.announcementItemId })
        // Unlike notifications, the announcements model holds maxCapacity as the strings "true"
        // and "false".
        assertEquals("true", viewModel.announcementsModel.value.maxCapacity)
        // Each administrator who wrote one is asked for their picture once
        assertEquals(viewModel.adminIds.distinct(), viewModel.adminIds)
        assertTrue(viewModel.adminIds.isNotEmpty())

        val list = viewModel.announcements.value
        viewModel.announcementsPage.value = "scroll"
        viewModel.announcementsCursor.value = list[list.size - 5].announcementItemId
        viewModel.onTriggerEvent(NotificationAction.ListingAnnouncements.INSTANCE, "")
        jobs.await("second page of announcements") { viewModel.announcements.value.size == expected.size }
        assertEquals(expected, viewModel.announcements.value.map { it.announcementItemId })
        assertEquals("false", viewModel.announcementsModel.value.maxCapacity)
    }

    @Test
    fun switchingToACommunityTheResidentHasNoUnitInIsRefused() {
        // Takes the first community whose id differs from the resident's; first throws if the data
        // holds no other community.
        val other = jobs.data("community").getAsJsonArray("communities").map { it.asJsonObject.get("_id").asString }
            .first { it != jobs.user.communityId }
        viewModel.onTriggerEvent(NotificationAction.SwitchCommunity.INSTANCE, other)
        // The event stays null until the switch starts, and a LOADING status is skipped, so the
        // wait ends only on a final answer.
        jobs.await("switch answer") { viewModel.switchCommunityEvent.value?.status.let { it != null && it != Status.LOADING } }
        assertEquals(Status.FAILED, viewModel.switchCommunityEvent.value!!.status)
        // The refused switch must leave the community id in prefs untouched.
        assertEquals(jobs.user.communityId, jobs.prefs.getCommunityId())
    }
}
