/*
 * Emits one timeline entry per post in the held list state; tapping an entry reports its position,
 * while profile taps go straight to the string callback.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components.BrisavanHomeTimelineItem

private class BrisavanHomePostsRowContent(
    private val postItems: MutableState<ArrayList<PostItem>>,
    private val onPostIndexSelected: (Int) -> Unit,
    private val onPostIdSelected: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val postItemsValue = postItems.value
        // Keys use postId with a non-null assertion, so a post without an id throws, and Compose
        // requires the ids to be unique.
        scope.items(
            count = postItemsValue.size,
            key = { index -> postItemsValue[index].postId!! },
            contentType = { null }
        ) { index ->
            val post = postItemsValue[index]
            BrisavanHomeTimelineItem(
                post = post,
                onClick = { onPostIndexSelected(index) },
                onClickProfile = onPostIdSelected
            )
        }
    }
}
