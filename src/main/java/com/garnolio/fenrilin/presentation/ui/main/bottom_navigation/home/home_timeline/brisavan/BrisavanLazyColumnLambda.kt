/*
 * Fills a lazy list with one header row that shows the home content, then with the timeline posts
 * under the condition noted below. The instance keeps references to the shared state holders and
 * callbacks, not copies of their values. It reads them only when invoke runs, so it builds the
 * list from whatever those holders contain at that moment.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components.BrisavanHomeTimelineItem
import windowsize.WindowInfo

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed directly as the content of a
 * LazyColumn or similar lazy list.
 */
internal class BrisavanLazyColumnLambda(
    private val  postsState: MutableState<ArrayList<PostItem>>,
    private val  countState: MutableState<Int>,
    private val  selectedIndex: MutableState<Int>,
    private val  pageState: MutableState<Int>,
    private val  titleState: MutableState<String>,
    private val  searchText: MutableState<String>,
    private val  locationText: MutableState<String>,
    private val  events: SnapshotStateList<Event>,
    private val deals: SnapshotStateList<Deals>,
    private val keywords: SnapshotStateList<String>,
    private val  dimens: WindowInfo,
    private val  currentUserName: String,
    private val  subtitle: String,
    private val  onRefresh: () -> Unit,
    private val  onSearchClick: () -> Unit,
    private val  onLocationClick: () -> Unit,
    private val  onCreateClick: () -> Unit,
    private val  onDismiss: () -> Unit,
    private val  onViewAll: () -> Unit,
    private val  onIndexSelected: (Int) -> Unit,
    private val  onUrlClick: (String) -> Unit,
    private val  onTagClick: (String) -> Unit,
    private val  onDealClick: (Deals) -> Unit,
    private val  onReact: (Int, String) -> Unit,
    private val  isExpanded: Boolean,
    private val  isEmpty: Boolean
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header item is added on every invoke, even when isEmpty is true, so the list always
        // has at least this one row ahead of any posts.
        scope.item {
            BrisavanHomeContent(
                countState = countState,
                selectedIndex = selectedIndex,
                pageState = pageState,
                titleState = titleState,
                searchText = searchText,
                locationText = locationText,
                posts = postsState,
                keywords = keywords,
                events = events,
                deals = deals,
                dimens = dimens,
                currentUserName = currentUserName,
                subtitle = subtitle,
                onRefresh = onRefresh,
                onSearchClick = onSearchClick,
                onLocationClick = onLocationClick,
                onCreateClick = onCreateClick,
                onDismiss = onDismiss,
                onViewAll = onViewAll,
                onIndexSelected = onIndexSelected,
                onUrlClick = onUrlClick,
                onTagClick = onTagClick,
                onDealClick = onDealClick,
                onReact = onReact,
                isExpanded = isExpanded,
                isEmpty = isEmpty
            )
        }
        // The timeline posts are only listed when there are no events and no deals to show
        if (postsState.value.isNotEmpty() && events.isEmpty() && deals.isEmpty()) {
            // The current list is read once here, and every row built below uses this same list.
            val postList: List<PostItem> = postsState.value
            // Post ids serve as item keys, so they must be unique within the list, because Compose
            // rejects duplicate keys. The index passed to onIndexSelected counts only the posts
            // and not the header, so tapping the third post sends 2.
            scope.itemsIndexed(
                items = postList,
                key = { _, post -> post.id }
            ) { index, post ->
                BrisavanHomeTimelineItem(
                    post = post,
                    onItemClick = { onIndexSelected(index) },
                    onTextSelected = { onUrlClick(it) }
                )
                // Padding on an empty Spacer applies to all sides, so the gap is twice
                // verticalSpacing; for example, 8.dp gives 16.dp. A gap also follows the last
                // post.
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing))
            }
        }

    }
}
