package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.timeline.nav.NavigateToImagePreviewDirections
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineAction
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity
import com.garnolio.fenrilin.utils.Status
import extensions.openLink
import launcher.openActivity
import network.Resource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineView
import com.garnolio.marsaBaghush.R
import kotlin.Pair

/**
 * Renders the timeline content and the delete post confirmation dialog.
 *
 * The timeline is rendered by [TimelineView] inside a full-size Box, fed with the states of the
 * fragment's TimelineViewModel, the signed in user's first name and id and the permission to
 * post in the general discussion. While the first value of [deleteState] is true, the delete
 * post confirmation dialog is shown.
 *
 * @param deleteState state of the delete post dialog and the post it refers to
 * @param refreshing state passed on to the timeline view
 * @param composeView ComposeView instance for rendering
 * @param fragment HomeTimelineFragment containing state and ViewModels
 *
 * @see TimelineView.TimelineView Main timeline rendering composable
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun HomeTimelineContentLambda(
    deleteState: MutableState<Pair<Boolean, PostItem?>>,
    refreshing: State<Boolean>,
    composeView: ComposeView,
    fragment: HomeTimelineFragment
) {
    // Centered so that content smaller than the screen sits in the middle of the Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column {
            val timelineViewModel = fragment.timelineViewModel
            val apiStatus = remember { mutableStateOf(Status.DEFAULT) }
            apiStatus.value = timelineViewModel.profileImagesStatus.value ?: Status.DEFAULT
            val maxCapacity = remember { mutableStateOf(false) }
            maxCapacity.value = timelineViewModel.hasMore.value ?: false
            val postImages = remember { mutableStateOf(ArrayList<ImagesObject>()) }
            TimelineView().TimelineView(
                apiStatus = apiStatus,
                isRefreshing = refreshing,
                createPost = timelineViewModel.canPostGeneralDiscussion,
                // The view model's list is the ArrayList it was created with.
                postsList = timelineViewModel.posts as MutableState<ArrayList<PostItem>>,
                scrollPosition = remember { mutableStateOf(-1) },
                tag = HomeTimelineFragment::class.simpleName,
                createPostNavigation = fragment.createPostNavigation,
                maxCapacity = maxCapacity,
                // The next page starts after the last post the list shows: timeline(flag, date)
                // reads the flag from lastPostId and the date from lastPostType.
                postsFlag = timelineViewModel.lastPostId,
                postsDate = timelineViewModel.lastPostType,
                currentUserId = timelineViewModel.preferenceHelper.userId,
                isLoggedIn = timelineViewModel.preferenceHelper.isLoggedIn(),
                postImagesArray = postImages,
                updateSocialAction = remember { mutableStateOf(null) },
                updateReportAction = timelineViewModel.reportedPost as MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>,
                updateLikeAction = remember { mutableStateOf(null) },
                refresh = { timelineViewModel.refresh() },
                getTimeLine = { timelineViewModel.onTriggerEvent(TimelineAction.Report.INSTANCE) },
                onDeletePost = { deleteState.value = Pair(true, it) },
                reportPostClick = { timelineViewModel.requestReport(it) },
                likePostClick = { timelineViewModel.requestLike(it) },
                joinEventClick = { timelineViewModel.requestJoin(it) },
                navigateToWebView = { link -> if (!link.isNullOrEmpty()) fragment.requireContext().openLink(link) },
                navigateToImagePreviewFragment = { share, swipe, index ->
                    fragment.findNavController().navigate(
                        NavigateToImagePreviewDirections(postImages.value.toTypedArray(), share, swipe, index)
                    )
                },
                likesActionEvent = { timelineViewModel.likesResult.value = Pair(it ?: ArrayList(), "likes") },
                goingActionEvent = { timelineViewModel.likesResult.value = Pair(it ?: ArrayList(), "going") },
                onClickOnPostText = { post ->
                    fragment.requireActivity().openActivity(
                        PostDetailsActivity::class.java,
                        bundleOf("item_id" to post.postId, "item_type" to post.postType)
                    )
                },
            )
        }
    }

    // show dialogues
    if (deleteState.value.first) {
        // The dialog stays shown until the fragment sets the first value of deleteState to false;
        // confirm passes the second value, which may be null.
        ComposeConfirmDialog(
            title = stringResource(R.string.post_details_delete_post_dialog_title),
            message = "",
            positiveLabel = stringResource(R.string.yes),
            negativeLabel = stringResource(R.string.no),
            onDismiss = {
                fragment.hideDeletePostDialog()
            },
            onPositiveActionClick = {
                fragment.deletePost(deleteState.value.second)
            },
            onNegativeActionClick = {
                fragment.hideDeletePostDialog()
            },
        )
    }
}
