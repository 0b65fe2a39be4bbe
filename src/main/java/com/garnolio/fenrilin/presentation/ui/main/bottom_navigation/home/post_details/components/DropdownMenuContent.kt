/*
 * Builds the single entry of a post's overflow menu inside a ColumnScope. The post's author sees a
 * delete item wired to MenuItemClickAction, and everyone else sees a report item. The report item
 * is live, through DismissThenReportAction, only when the post's reportersList is null or empty.
 * Otherwise it shows the reported content with NoOpAction, so clicks do nothing and the menu stays
 * open. Both live actions set menuState to false before calling back.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class DropdownMenuContent(
    private val item: PostItem,
    private val currentUserId: String,
    private val onDelete: (PostItem) -> Unit,
    private val menuState: MutableState<Boolean>,
    private val onReport: (PostItem) -> Unit,
) : Lambda<Unit>(3) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // The author gets the delete entry; others can report a post that nobody has reported yet
        if (item.author?.userId.equals(currentUserId, false)) {
            DropdownMenuItem(
                onClick = MenuItemClickAction(onDelete, item, menuState),
                content = deletePostMenuItemLambda,
            )
        } else {
            DropdownMenuItem(
                onClick = if (item.reportersList.isNullOrEmpty()) {
                    DismissThenReportAction(onReport, item, menuState)
                } else {
                    // For an already reported post, the item stays clickable but does nothing, so
                    // the menu is not dismissed.
                    NoOpAction
                },
                content = if (item.reportersList.isNullOrEmpty()) {
                    reportPostMenuItemLambda
                } else {
                    reportedPostMenuItemLambda
                },
            )
        }
    }
}
