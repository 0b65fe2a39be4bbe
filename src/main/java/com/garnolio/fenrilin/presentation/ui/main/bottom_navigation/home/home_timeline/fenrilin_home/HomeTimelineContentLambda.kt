package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
 * @see TimelineView.TimelineContent Main timeline rendering composable
 */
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
            // getUser() may return null; the display name then becomes null.
            val signedInUser = timelineViewModel.userSession.getUser()
            val displayName = signedInUser?.firstname
            // The argument order must match the TimelineContent signature; the arguments are
            // positional, so a swap between values of the same type compiles silently.
            TimelineView().TimelineContent(
                timelineViewModel.timelineStatus,
                refreshing,
                timelineViewModel.canPostImage,
                timelineViewModel.canPostVideo,
                timelineViewModel.canPostAudio,
                displayName,
                timelineViewModel.hasNewPosts,
                timelineViewModel.postActionState,
                timelineViewModel.postCreatedEvent,
                timelineViewModel.postCreatedEvent,
                timelineViewModel.userSession.getUserId(),
                timelineViewModel.userPermissions.canPostGeneralDiscussion(),
                timelineViewModel.uploadProgress,
                timelineViewModel.isSendingPost,
                timelineViewModel.showOverlayToBlockInteractions,
                timelineViewModel.sizeX,
                fragment::onRefresh,
                fragment::onLoadMore,
                fragment::onCreatePostClick,
                fragment::onPostClick,
                fragment::onLikeClick,
                fragment::onCommentClick,
                fragment::onShareClick,
                fragment::onDeletePostClick,
                fragment::onReportPostClick,
                fragment::onUserClick,
                fragment::onMediaClick,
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
