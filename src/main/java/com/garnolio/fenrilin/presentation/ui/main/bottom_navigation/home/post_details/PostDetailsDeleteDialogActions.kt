/*
 * Six function objects close the two confirm dialogs, three for a post and three for a comment.
 * Each one writes a new Pair whose flag is false and keeps the item as its second value. The
 * positive ones take the item, close the dialog and then send a PostActionRequestModel through the
 * view model's onTriggerEvent. The negative ones write the view model's pair, and the dismiss ones
 * write the MutableState they were built with.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineAction

/**
 * The callbacks of PostDetailsSurface's two confirm dialogs. "Yes" closes the dialog and sends the
 * delete; "No" and dismissing only close it.
 */
internal class PostDetailsDeletePostPositive(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() {
        // The item is taken once and reused both for the closed pair and for the request.
        val post = fragment.viewModel.postPair.value.second
        fragment.viewModel.postPair.value = Pair(false, post)
        // Like routes to deletePost in PostDetailsViewModel.onTriggerEvent.
        fragment.viewModel.onTriggerEvent(
            TimelineAction.Like.INSTANCE,
            PostActionRequestModel().apply {
                // The request id is the post's referenceId, and its type is the post's type.
                id = post.referenceId
                type = post.postType
            }
        )
    }
}

internal class PostDetailsDeletePostNegative(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.postPair.value = Pair(false, fragment.viewModel.postPair.value.second)
    }
}

internal class PostDetailsDeletePostDismiss(
    private val fragment: PostDetailsFragment,
    private val deletePostState: MutableState<Pair<Boolean, PostItem>>
) : () -> Unit {
    /**
     * The dialog is closed through the state this object was built with, not through the view
     * model's pair.
     */
    override fun invoke() {
        deletePostState.value = Pair(false, deletePostState.value.second)
    }
}

internal class PostDetailsDeleteCommentPositive(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() {
        val comment = fragment.viewModel.commentPair.value.second
        fragment.viewModel.commentPair.value = Pair(false, comment)
        // Share routes to deleteComment in PostDetailsViewModel.onTriggerEvent.
        fragment.viewModel.onTriggerEvent(
            TimelineAction.Share.INSTANCE,
            PostActionRequestModel().apply {
                // A comment delete sends the comment's id together with the id and type of the
                // post on screen, not of the comment.
                id = comment.id
                idPost = fragment.viewModel.post.value.postId
                type = fragment.viewModel.post.value.postType
            }
        )
    }
}

internal class PostDetailsDeleteCommentNegative(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.commentPair.value = Pair(false, fragment.viewModel.commentPair.value.second)
    }
}

internal class PostDetailsDeleteCommentDismiss(
    private val fragment: PostDetailsFragment,
    private val deleteCommentState: MutableState<Pair<Boolean, CommentsItem>>
) : () -> Unit {
    override fun invoke() {
        deleteCommentState.value = Pair(false, deleteCommentState.value.second)
    }
}
