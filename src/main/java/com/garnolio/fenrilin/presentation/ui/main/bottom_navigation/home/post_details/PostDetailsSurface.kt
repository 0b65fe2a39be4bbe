/*
 * Draws the post details body on a background-colored Surface padded by the scaffold's insets, and
 * overlays a confirm dialog for deleting a post or a comment whenever the matching state pair's
 * Boolean is true. Each dialog has an empty message, yes and no labels, and positive, negative and
 * dismiss handlers built from the fragment.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import kotlin.jvm.internal.Lambda

internal class PostDetailsSurface(
    private val deletePostState: MutableState<Pair<Boolean, PostItem>>,
    private val deleteCommentState: MutableState<Pair<Boolean, CommentsItem>>,
    private val statusState: MutableState<Status?>,
    private val fragment: PostDetailsFragment,
    private val composeView: ComposeView
) : Lambda<Unit>(
    arity = 3
) {
    /**
     * Takes the PaddingValues that the scaffold passes to its content lambda.
     */
    @Composable
    operator fun invoke(
        paddingValue: PaddingValues
    ) {
        Surface(
            modifier = Modifier.padding(paddingValue),
            color = MaterialTheme.colors.background,
            content = {
                PostDetailsBody(
                    statusState = statusState,
                    fragment = fragment,
                    composeView = composeView
                )
            }
        )
        // Reading deletePostState.value here makes this composable recompose when the pair
        // changes, so setting first to true shows the dialog and setting it to false removes it.
        if (deletePostState.value.first) {
            // Only the dismiss handler is given deletePostState; the yes and no handlers receive
            // just the fragment.
            ComposeConfirmDialog(
                title = stringResource(R.string.post_details_delete_post_dialog_title),
                message = "",
                positiveLabel = stringResource(R.string.yes),
                negativeLabel = stringResource(R.string.no),
                onPositiveActionClick = PostDetailsDeletePostPositive(
                    fragment = fragment
                ),
                onNegativeActionClick = PostDetailsDeletePostNegative(
                    fragment = fragment
                ),
                onDismiss = PostDetailsDeletePostDismiss(
                    fragment = fragment,
                    deletePostState = deletePostState
                )
            )
        }
        // Checked separately from the post dialog, so both dialogs are composed when both flags
        // are true.
        if (deleteCommentState.value.first) {
            ComposeConfirmDialog(
                title = stringResource(R.string.post_details_delete_comment_dialog_title),
                message = "",
                positiveLabel = stringResource(R.string.yes),
                negativeLabel = stringResource(R.string.no),
                onPositiveActionClick = PostDetailsDeleteCommentPositive(
                    fragment = fragment
                ),
                onNegativeActionClick = PostDetailsDeleteCommentNegative(
                    fragment = fragment
                ),
                onDismiss = PostDetailsDeleteCommentDismiss(
                    fragment = fragment,
                    deleteCommentState = deleteCommentState
                )
            )
        }
    }
}
