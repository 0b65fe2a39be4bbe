/*
 * Shows a screen with two paged lists, notifications and announcements, built in Compose inside a
 * fragment, and routes taps on their items to other screens. User actions in the composable only
 * write values into the view model: refresh and paging calls, a link value and a selected card.
 * Observers registered in onViewCreated react to those values by opening a web view or another
 * activity. If a tapped card belongs to a community other than the stored one, the view model is
 * first asked to switch communities, and its result later resumes the navigation using the card
 * still held in navigationEvent.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity
import com.garnolio.fenrilin.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import app.notifications.NotificationsFragmentBase
import app.notifications.ImagePreviewFragmentArgs
import extensions.appUpdateAlert
import extensions.forceUpdate
import extensions.resetZoom
import helpers.showToast
import launcher.openActivity

@AndroidEntryPoint
class NotificationsFragment : NotificationsFragmentBase() {
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; each recomposition reassigns it with the same
     * remembered instance.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var isStateSet: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe-call chain makes this null when there is no host activity or no extras, and
        // false when extras exist but lack the key; the same key is written by navigate() below
        // when it relaunches MainActivity.
        viewModel.isRefreshing =
            activity?.intent?.extras?.getBoolean("is_form_notification")
        // Falls back to an empty string when the host intent has no "notification_type" extra,
        // e.g. "service" or "event" from the MainActivity launches in navigate().
        viewModel.currentCommunityId = activity?.intent?.extras?.getString("notification_type") ?: ""

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same state objects across recompositions, and reading
                    // their value below still makes the content recompose when they change.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    isStateSet = remember {
                        mutableStateOf(false)
                    }
                    // Runs on every recomposition that reads status, copying the view model status
                    // into the inherited loadingStatus.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        selectedLanguage.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState, snackbarHost = { scaffoldState }) { paddingValue ->
                            Surface(modifier = Modifier.padding(paddingValue), color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column {
                                        // Both refresh indicators are collected from the same
                                        // isLoading flow, so a load of either list shows as
                                        // refreshing on both; isAnnouncement is the searchQuery
                                        // state that navigate() sets for announcement cards.
                                        NotificationsView(isAnnouncement = viewModel.searchQuery,
                                            shouldScroll = viewModel.isRefreshing,
                                            scrollTarget = viewModel.currentCommunityId,
                                            allNotifications = viewModel.notifications,
                                            isRefreshingNotifications = viewModel.isLoading.collectAsState(),
                                            notificationsResponse = viewModel.notificationsModel,
                                            notificationFlag = viewModel.notificationsPage,
                                            notificationsIndex = viewModel.notificationsCursor,
                                            onRefreshNotifications = {
                                                viewModel.refresh(NotificationAction.ListingNotifications.INSTANCE)
                                            },
                                            onCallListingNotifications = {
                                                viewModel.onTriggerEvent(
                                                    NotificationAction.ListingNotifications.INSTANCE,
                                                    ""
                                                )
                                            },
                                            announcementsList = viewModel.announcements,
                                            isRefreshingAnnouncements = viewModel.isLoading.collectAsState(),
                                            announcementsResponse = viewModel.announcementsModel,
                                            announcementsFlag = viewModel.announcementsPage,
                                            announcementsIndex = viewModel.announcementsCursor,
                                            onRefreshAnnouncements = {
                                                viewModel.refresh(NotificationAction.ListingAnnouncements.INSTANCE)
                                            },
                                            onCallListingAnnouncements = {
                                                viewModel.onTriggerEvent(
                                                    NotificationAction.ListingAnnouncements.INSTANCE,
                                                    ""
                                                )
                                            },
                                            onUrlClick = {
                                                viewModel.communityIdEvent.value = it.toString()
                                            },
                                            onPostLinkClick = {
                                                viewModel.communityIdEvent.value = it
                                            },
                                            onImageClick = { image ->
                                                val images = arrayListOf<ImagesObject>()
                                                images.add(image)
                                                this@NotificationsFragment.findNavController().navigate(
                                                    ImagePreviewFragmentArgs(images.toTypedArray())
                                                )
                                            },
                                            onNotificationPage = {
                                                if (viewModel.status.value != Status.LOADING &&
                                                    viewModel.notifications.value.isEmpty() &&
                                                    viewModel.notificationsModel.value.maxCapacity == null
                                                ) viewModel.onTriggerEvent(
                                                    NotificationAction.ListingNotifications.INSTANCE,
                                                    ""
                                                )
                                            },
                                            onAnnouncementsPage = {
                                                if (viewModel.status.value != Status.LOADING &&
                                                    viewModel.announcements.value.isEmpty() &&
                                                    viewModel.announcementsModel.value.maxCapacity == null
                                                ) viewModel.onTriggerEvent(
                                                    NotificationAction.ListingAnnouncements.INSTANCE,
                                                    ""
                                                )
                                            },
                                            onNotificationCardClick = {
                                                viewModel.navigationEvent.value = it
                                            })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * forceUpdate and resetZoom run on every resume, including returning from any activity opened
     * by navigate().
     */
    override fun onResume() {
        super.onResume()
        this.forceUpdate()
        this.resetZoom()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only ever switches flag from false to true; once set, later view creations
        // leave it unchanged.
        if (!flag) {
            flag = true
        }

        // Called after the flag step and before the event observers are attached.
        observeLoadingStatus()

        // Both onUrlClick and onPostLinkClick write into communityIdEvent, so every link or post
        // link tap ends here and opens WebViewActivity with type "video_preview" and that value as
        // the url.
        viewModel.communityIdEvent.observe(
            viewLifecycleOwner,
            { url ->
                requireActivity().openActivity(
                    WebViewActivity::class.java, bundleOf(
                        "type" to "video_preview",
                        "url" to url
                    )
                )
            }
        )

        // A card in the stored community is opened at once; otherwise a community switch is
        // requested and the card stays in navigationEvent so the switch observer can open it
        // afterwards.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { details ->
            if (details.communityId == viewModel.preferenceHelper.getCommunityId()) {
                details.navigate()
            } else {
                // The non-null assertion throws if communityId is null here, which happens
                // whenever a card without a community id reaches this branch because it did not
                // match the stored id.
                viewModel.onTriggerEvent(
                    NotificationAction.SwitchCommunity.INSTANCE,
                    details.communityId!!
                )
            }
        }

        // A null state or any status other than the three handled ones, such as loading, is
        // ignored.
        viewModel.switchCommunityEvent.observe(viewLifecycleOwner) { state ->
            when (state?.status) {
                Status.SUCCESS ->{
                    this.forceUpdate()
                    // Re-opens the card that caused the switch, read back from navigationEvent,
                    // before the switch is recorded in preferences.
                    viewModel.navigationEvent.value?.navigate()
                    viewModel.preferenceHelper.setCommunitySwitched(true)
                }
                Status.ERROR,
                Status.CARDS_ERROR -> {
                    // On failure no navigation happens; the message is shown and forceUpdate runs
                    // as on success.
                    requireContext().showToast(state.message)
                    this.forceUpdate()
                }
                else -> {}
            }
        }
    }

    /**
     * Chooses a destination from n_type by exact string match, and a type that matches no branch
     * does nothing; post_id may be null, and only the service/request and reservation_request
     * branches choose a different launch for that case, while the others pass a null item_id in
     * the bundle.
     */
    private fun NotificationItemDetails.navigate() {
        val type = this.n_type
        val itemId = this.post_id

        when {
            type == "issue" -> {
                requireActivity().openActivity(
                    ComplaintsActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId
                    )
                )
            }
            // With an id, ServicesActivity opens that item; without one, MainActivity is
            // relaunched with notification_type "service", e.g. a "request" card with a null
            // post_id lands there.
            type == "service" || type == "request" -> {
                if (itemId != null) {
                    requireActivity().openActivity(
                        ServicesActivity::class.java, bundleOf(
                            "is_form_notification" to true,
                            "item_id" to itemId
                        )
                    )
                } else {
                    requireActivity().openActivity(
                        MainActivity::class.java, bundleOf(
                            "is_form_notification" to true,
                            "notification_type" to "service"
                        )
                    )
                }
            }
            type == "request_permission" -> {
                requireActivity().openActivity(
                    RequestsActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId
                    )
                )
            }
            // All three post types open the same details screen and are told apart there only by
            // item_id, with notification_type fixed to "social".
            type == "discussion" || type == "classified" || type == "recommendation" -> {
                requireActivity().openActivity(
                    PostDetailsActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId,
                        "notification_type" to "social"
                    )
                )
            }
            // Events have no activity of their own here; MainActivity receives the id and
            // notification_type "event".
            type == "event" -> {
                requireActivity().openActivity(
                    MainActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId,
                        "notification_type" to "event"
                    )
                )
            }
            // Opens the profile with no extras, so the card's post_id is not used.
            type == "profile" -> {
                requireActivity().openActivity(
                    ProfileActivity::class.java, null
                )
            }
            // Shows the app update alert instead of opening a screen.
            type == "newupdate" -> {
                requireContext().appUpdateAlert()
            }
            // Stays on this screen and only sets searchQuery, which reaches NotificationsView as
            // isAnnouncement.
            type == "announcement" -> {
                viewModel.searchQuery.value = "announcements"
            }
            // Both cases open ReservationsActivity; without an id it gets notification_type
            // "reservation" instead of item_id.
            type == "reservation_request" -> {
                if(itemId != null){
                    requireActivity().openActivity(
                        ReservationsActivity::class.java, bundleOf(
                            "is_form_notification" to true,
                            "item_id" to itemId
                        )
                    )
                }else{
                    requireActivity().openActivity(
                        ReservationsActivity::class.java, bundleOf(
                            "is_form_notification" to true,
                            "notification_type" to "reservation"
                        )
                    )
                }
            }
            // Like the other single-item branches, item_id is passed even when null.
            type == "violation" -> {
                requireActivity().openActivity(
                    ViolationsActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId
                    )
                )
            }
            // Truck permit cards open NordaVanActivity with the same two extras as violations.
            type == "truck_permit" -> {
                requireActivity().openActivity(
                    NordaVanActivity::class.java, bundleOf(
                        "is_form_notification" to true,
                        "item_id" to itemId
                    )
                )
            }
        }
    }
}
