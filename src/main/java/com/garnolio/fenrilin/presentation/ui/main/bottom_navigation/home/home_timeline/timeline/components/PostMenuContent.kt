/*
 * Renders the one dropdown item of a post's menu. It chooses both the item's content and its click
 * action from whether the current user wrote the post and whether the post is already reported.
 * The delete and report actions each close the shared menuExpanded state before calling their own
 * callback.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem

class PostMenuContent(
    private val postItem: PostItem,
    private val currentUserId: String?,
    private val onDeletePost: (PostItem) -> Unit,
    private val menuExpanded: MutableState<Boolean>,
    private val onReportPost: (PostItem?) -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        val onClick: () -> Unit
        // When the author or its userId is null, this nullable equals is true only if
        // currentUserId is null too. So a post with no author id counts as the user's own when no
        // user id is set.
        val sameUser = postItem.author?.userId.equals(currentUserId, ignoreCase = false)
        val content: @Composable RowScope.() -> Unit

        // Branch order sets priority: the author is always offered deletion, even for a reported
        // post. Other users get an inert item once the post is reported, or a report item before
        // that.
        when {
            sameUser -> {
                content = deletePostLambda
                onClick = DeletePostAndDismiss(onDeletePost, postItem, menuExpanded)
            }
            postItem.reported -> {
                content = reportedPostLambda
                onClick = NoOpAction
            }
            else -> {
                content = reportPostLambda
                onClick = ReportPostAndDismiss(onReportPost, postItem, menuExpanded)
            }
        }

        DropdownMenuItem(
            onClick = onClick,
            content = content
        )
    }
}
