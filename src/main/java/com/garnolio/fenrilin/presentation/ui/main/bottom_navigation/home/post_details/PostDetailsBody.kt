/*
 * Every recomposition copies view-model values into remembered local states that
 * PostDetailsViewItem reads: shimmer status, scroll position, send-button enablement and the like
 * or join result. Click lambdas turn UI events into onTriggerEvent calls that carry a
 * TimelineAction and a PostActionRequestModel. Other events write view-model fields that the
 * fragment observes, such as postPair and commentPair. The view model is taken from the fragment,
 * so this composable runs only inside PostDetailsFragment.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.timeline.nav.NavigateToImagePreviewDirections
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineAction
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components.PostDetailsLoadingShimmer
import com.garnolio.fenrilin.utils.Status
import extensions.openLink
import network.Resource
import com.garnolio.fenrilin.domain.common.Status as StatusResponse

/**
 * The post-details body: the loading shimmer until the post arrives, then PostDetailsViewItem over
 * PostDetailsViewModel's post and comments, its clicks routed to the view model's actions.
 */
@Composable
internal fun PostDetailsBody(
    statusState: MutableState<Status?>,
    fragment: PostDetailsFragment,
    composeView: ComposeView
) {
    val viewModel = fragment.viewModel
    // The early return comes before any remember call. While loading, the states below leave
    // composition and are created fresh when loading ends.
    if (statusState.value == Status.LOADING || statusState.value == null) {
        PostDetailsLoadingShimmer().PostDetailsLoadingShimmer()
        return
    }
    // Never null here, because the null status returned above; the DEFAULT fallback only satisfies
    // the type.
    val shimmerStatus = remember { mutableStateOf(Status.DEFAULT) }
    shimmerStatus.value = statusState.value ?: Status.DEFAULT
    // remember gives a stable holder, and the next line overwrites it each recomposition, so it
    // always mirrors commentIndex.
    val scrollPosition = remember { mutableStateOf(viewModel.commentIndex.value) }
    scrollPosition.value = viewModel.commentIndex.value
    val enableSendBtn = remember { mutableStateOf(true) }
    // Whitespace-only text such as "   " keeps the send button disabled.
    enableSendBtn.value = viewModel.commentText.value.isNotBlank()
    // A like or join result is handed to the view once, then cleared.
    val updateLikeAction = remember { mutableStateOf<Pair<Resource<StatusResponse>, String>?>(null) }
    val joinPair = viewModel.joinPair.value
    // A joinPair of (success, null) becomes (success, ""). A null joinPair or null result sets the
    // action to null.
    updateLikeAction.value = joinPair?.first?.let { Pair(it, joinPair.second ?: "") }
    // Clearing the source means the next recomposition reads null and resets updateLikeAction. The
    // view must react while the pair is set.
    if (joinPair != null) viewModel.joinPair.value = null

    // Pagination turns pageNumber into its integer value plus one, so a null or non-numeric page
    // becomes "1", then reloads with the current post's request. Liking and unliking add or remove
    // the current user in the post's likes, creating the list when null. After a comment result,
    // success clears the input, and anything but loading clears addCommentResponse.
    PostDetailsViewItem(
        currentUserId = viewModel.userId,
        apiShimmerStatus = shimmerStatus,
        postItem = viewModel.postsState,
        postItemDetails = viewModel.post,
        commentsItems = viewModel.comments,
        commentItemResponse = viewModel.commentsResponse,
        commentValue = viewModel.commentText,
        scrollPosition = scrollPosition,
        enableSendBtn = enableSendBtn,
        isCommentsVisible = true,
        updateLikeAction = updateLikeAction,
        updateCommentAction = viewModel.addCommentResponse,
        navigateToWebView = { link -> if (link.isNotEmpty()) fragment.requireContext().openLink(link) },
        onDeletePost = { viewModel.postPair.value = Pair(true, it) },
        reportPostClick = { post ->
            // Open routes to reportPost in PostDetailsViewModel.onTriggerEvent.
            viewModel.onTriggerEvent(TimelineAction.Open.INSTANCE, PostActionRequestModel().apply {
                id = post.postId
                type = post.postType
            })
        },
        likePostClick = { post ->
            viewModel.onTriggerEvent(
                TimelineAction.Hide.INSTANCE,
                PostActionRequestModel(type = post.postType, idPost = post.postId, flag = "true", count = (post.likes?.size ?: 0).toString())
            )
        },
        viewLikesClick = { post: PostItem -> PostDetailsLikesListener(fragment)(Pair(post.likes ?: ArrayList(), "likes")) },
        joinEventClick = { post ->
            viewModel.onTriggerEvent(TimelineAction.Comment.INSTANCE, PostActionRequestModel().apply {
                idPost = post.postId
                status = "going"
                // user_status is "going" when likeFlag is true and "not" otherwise. The join
                // request also carries the post's referenceId.
                user_status = if (post.likeFlag.not()) "not" else "going"
            }, post.referenceId)
        },
        onImageClick = { images, position ->
            fragment.findNavController().navigate(
                NavigateToImagePreviewDirections(images.filterNotNull().toTypedArray(), false, true, position)
            )
        },
        ongoingClick = { likes -> PostDetailsLikesListener(fragment)(Pair(ArrayList(likes.filterNotNull()), "going")) },
        onClickOnPostText = {},
        performPagination = {
            viewModel.pageNumber.value = ((viewModel.pageNumber.value?.toIntOrNull() ?: 0) + 1).toString()
            viewModel.onTriggerEvent(TimelineAction.Load.INSTANCE, viewModel.buildPostRequest(viewModel.post.value))
        },
        onDeleteCommentClick = { viewModel.commentPair.value = Pair(true, it) },
        onAddCommentClick = {
            val post = viewModel.post.value
            // Refresh routes to addComment in PostDetailsViewModel.onTriggerEvent.
            viewModel.onTriggerEvent(TimelineAction.Refresh.INSTANCE, PostActionRequestModel(
                comment = viewModel.commentText.value,
                commentsCount = post.commentsCount.toString(),
                type = post.postType
            ))
        },
        getUserToUpdateInBottomSheetList = {
            val post = viewModel.post.value
            val likes = post.likes ?: ArrayList<LikesItem>().also { post.likes = it }
            likes.add(LikesItem(post.postId, viewModel.userId, viewModel.preferenceHelper.userEmail,
                viewModel.preferenceHelper.userName))
        },
        removeUserToUpdateInBottomSheetList = {
            viewModel.post.value.likes?.removeAll { it.user_id == viewModel.userId }
        },
        onUpdateCommentAction = {
            if (it.status == Status.SUCCESS) viewModel.commentText.value = ""
            PostDetailsCommentErrorListener(fragment)(it.status == Status.ERROR)
            if (it.status != Status.LOADING) viewModel.addCommentResponse.value = null
        },
    )
}
