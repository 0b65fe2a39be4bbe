/*
 * Lays out the post details screen as a Material Scaffold using the fragment's scaffold state:
 * PostDetailsMainContent sits in the snackbar host slot and PostDetailsSurface fills the content
 * slot with the scaffold's padding.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.utils.Status
import kotlin.Pair
import kotlin.jvm.internal.Lambda

internal class PostDetailsScaffold(
    private val fragment: PostDetailsFragment,
    private val deletePostState: MutableState<Pair<Boolean, PostItem>>,
    private val deleteCommentState: MutableState<Pair<Boolean, CommentsItem>>,
    private val statusState: MutableState<Status?>,
    private val composeView: ComposeView
) : Lambda<Unit>(
    arity = 2
) {
    /**
     * The delete states and load status pass through unchanged to PostDetailsSurface.
     */
    @Composable
    operator fun invoke() {
        // fragment.scaffoldState must already be set; PostDetailsRoot sets it before composing
        // this scaffold.
        Scaffold(
            scaffoldState = fragment.scaffoldState,
            snackbarHost = {
                PostDetailsMainContent(
                    fragment = fragment
                )
            },
            content = { paddingValue ->
                PostDetailsSurface(
                    deletePostState = deletePostState,
                    deleteCommentState = deleteCommentState,
                    statusState = statusState,
                    fragment = fragment,
                    composeView = composeView
                )(paddingValue)
            }
        )
    }
}
