/*
 * Draws the home screen as one pull-to-refresh vertical list. Its first item stacks a banner
 * carousel or a quick-actions heading, a row of up to four shortcut tiles, an events strip, a
 * community-updates header and a loading shimmer, and one more item follows for each post. All
 * content comes from the caller as Compose state holders or plain values, and each tap is passed
 * on through a callback lambda. Because the composable reads the states' .value during
 * composition, it recomposes whenever the caller assigns them; the only values it keeps itself are
 * remembered scroll, refresh and dimension values.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors.BeachShortcutColor
import ui.theme.PermitStatusColors.FirstShortcutColor
import ui.theme.PermitStatusColors.SecondShortcutColor
import ui.theme.PermitStatusColors.ThirdShortcutColor
import ui.theme.PermitStatusColors.TitleColor
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.slider.AutomaticImageCarousel
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components.EventItemView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components.HomeLoadingShimmer
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components.HomeTimelineItem
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo as rememberDimensions
import androidx.lifecycle.MutableLiveData

/**
 * Holds the screen composable as a member function, so a caller needs a HomeView instance to draw
 * it.
 */
class HomeView {

    /**
     * Builds the screen from caller-owned state. A shortcut icon state of -1 hides that tile, and
     * a tile is drawn only when its icon is not -1 and its label is not null. The NotConstructor
     * lint check is suppressed because it flags a function named the same as its class.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun HomeView(
        apiStatus: MutableState<Status>,
        bannerImages: SnapshotStateList<String>,
        firstShortcut: MutableState<String?>,
        secondShortcut: MutableState<String?>,
        thirdShortcut: MutableState<String?>,
        showBeachShortcut: Boolean,
        eventsList: SnapshotStateList<Event>,
        createPost: MutableLiveData<Boolean>,
        postsList: MutableState<ArrayList<PostItem>>,
        firstShortcutIcon: MutableState<Int>,
        secondShortcutIcon: MutableState<Int>,
        thirdShortcutIcon: MutableState<Int>,
        isRefreshing: State<Boolean>,
        title: String?,
        createPostNavigation: MutableLiveData<Boolean>,
        refresh: () -> Unit,
        onBannerItemClicked: (position: Int, image: String) -> Unit,
        firstShortcutClick: () -> Unit,
        secondShortcutClick: () -> Unit,
        thirdShortcutClick: () -> Unit,
        beachShortcut: () -> Unit,
        onEventItemClick: (String) -> Unit,
        onClickViewAllEvents: () -> Unit,
        navigateToTimelineFragment: (position: Int) -> Unit,
        navigateToWebView: (link: String) -> Unit
    ) {
        // Supplies the spacing steps and screen width used for the side padding and the banner
        // height below.
        val dimensions = rememberDimensions()
        // Remembered, so the list keeps its scroll position across recompositions, including those
        // caused by a refresh.
        val scrollstate = rememberLazyListState()
        // Screen width in dp as a Float, shared out equally among the shortcut tiles further down.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()

        // Counts the non-null shortcut labels plus the beach flag, and this count divides the row
        // width. For example, three labels plus the beach tile give 4, so each tile is
        // screenWidthDp / 4 wide and may wrap to 2 lines; three labels alone give 3 tiles of one
        // line each. Every tile that is drawn needs a non-null label or the beach flag, so the
        // divisor is at least 1 whenever a tile is built.
        var numberOfShortcuts = 0
        if (firstShortcut.value != null) numberOfShortcuts++
        if (secondShortcut.value != null) numberOfShortcuts++
        if (thirdShortcut.value != null) numberOfShortcuts++
        if (showBeachShortcut) numberOfShortcuts++

        val refreshState = rememberSwipeRefreshState(isRefreshing.value)

        // A pull gesture calls refresh(). The spinner stops only when the caller sets isRefreshing
        // back to false.
        SwipeRefresh(
            state = refreshState,
            onRefresh = { refresh() }
        ) {
            // Holds one header item with every non-post section, followed by one lazily composed
            // item per post.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = scrollstate
            ) {
                // The banner, shortcuts, events and community header sit in this single item, so
                // they scroll as one block and are composed together, never lazily one by one.
                item {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Padding on an empty Spacer applies to all sides, so this gap is twice
                        // the medium spacing tall.
                        Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                        // The banner and the quick-actions heading exclude each other: the heading
                        // appears only when there are no banner images and at least one shortcut
                        // icon is set.
                        if (bannerImages.isNotEmpty()) {
                            // The banner height follows the screen width: a 400dp-wide screen
                            // gives a 160dp-tall carousel. Taps pass through the item's position
                            // and image string unchanged.
                            AutomaticImageCarousel(
                                bannerImages,
                                Modifier
                                    .fillMaxWidth()
                                    .height(dimensions.screenWidth / 2.5F)
                                    .padding(
                                        start = dimensions.spacing.medium,
                                        end = dimensions.spacing.medium
                                    ),
                                contentScale = ContentScale.Crop,
                                enabled = true,
                                onItemClick = { position, image ->
                                    onBannerItemClicked(position, image)
                                }
                            )
                            Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                        } else if (firstShortcutIcon.value != -1 || secondShortcutIcon.value != -1
                            || thirdShortcutIcon.value != -1
                        ) {
                            // Title for the shortcut row, shown only in place of the banner.
                            Body1Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensions.spacing.medium,
                                        end = dimensions.spacing.medium
                                    ),
                                text = stringResource(R.string.home_quick_actions),
                                color = TitleColor,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                        }
                        // This check does not depend on the banner branch above, so the shortcut
                        // row appears whether or not a banner is shown.
                        if (firstShortcutIcon.value != -1 || secondShortcutIcon.value != -1
                            || thirdShortcutIcon.value != -1
                        ) {
                            // No side padding here because the tile widths together already fill
                            // the whole screen width.
                            Row(modifier = Modifier.padding(start = 0.dp, end = 0.dp)) {
                                // The tile is drawn only when the icon is set and the label is not
                                // null. The label becomes the tile text, and the line limit rises
                                // from 1 to 2 once there are four tiles.
                                if (firstShortcutIcon.value != -1) {
                                    firstShortcut.value?.let { shortcut ->
                                        ShortcutItem(
                                            screenWidthDp / numberOfShortcuts,
                                            Modifier,
                                            firstShortcutIcon.value,
                                            shortcut,
                                            FirstShortcutColor,
                                            if (numberOfShortcuts <= 3) 1 else 2,
                                            { firstShortcutClick() }
                                        )
                                    }
                                }
                                // Same rule as the first tile, using the second icon, label and
                                // color.
                                if (secondShortcutIcon.value != -1) {
                                    secondShortcut.value?.let { shortcut ->
                                        ShortcutItem(
                                            screenWidthDp / numberOfShortcuts,
                                            Modifier,
                                            secondShortcutIcon.value,
                                            shortcut,
                                            SecondShortcutColor,
                                            if (numberOfShortcuts <= 3) 1 else 2,
                                            { secondShortcutClick() }
                                        )
                                    }
                                }
                                // Same rule as the first tile, using the third icon, label and
                                // color.
                                if (thirdShortcutIcon.value != -1) {
                                    thirdShortcut.value?.let { shortcut ->
                                        ShortcutItem(
                                            screenWidthDp / numberOfShortcuts,
                                            Modifier,
                                            thirdShortcutIcon.value,
                                            shortcut,
                                            ThirdShortcutColor,
                                            if (numberOfShortcuts <= 3) 1 else 2,
                                            { thirdShortcutClick() }
                                        )
                                    }
                                }
                                // The beach tile uses a fixed drawable and string, not an icon
                                // state. It sits inside the row's check, so it is never drawn when
                                // all three shortcut icons are -1.
                                if (showBeachShortcut) {
                                    ShortcutItem(
                                        screenWidthDp / numberOfShortcuts,
                                        Modifier,
                                        R.drawable.ic_beach_conditions_icon,
                                        stringResource(R.string.beach_conditions),
                                        BeachShortcutColor,
                                        if (numberOfShortcuts <= 3) 1 else 2,
                                        { beachShortcut() }
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                        }

                        // The events heading and strip are left out entirely when the list is
                        // empty.
                        if (eventsList.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensions.spacing.medium,
                                        end = dimensions.spacing.medium
                                    )
                            ) {
                                // The title and the right-hand row both have weight 1F, so each
                                // takes half of the padded width.
                                Body1Text(
                                    modifier = Modifier.weight(1F),
                                    text = stringResource(R.string.home_events),
                                    color = TitleColor,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                                // Once a weight is set, the weight decides the width; the content
                                // is pushed to the end so "view all" sits against the right edge.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1F),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The clickable covers both the text and the arrow, so a tap
                                    // on either one opens the full event list.
                                    Row(modifier = Modifier.clickable { onClickViewAllEvents() }) {
                                        Body3Text(
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            text = stringResource(R.string.home_view_all),
                                            color = TitleColor,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Start
                                        )
                                        // The description fills R.string.content_description with
                                        // the view-all text as its format argument.
                                        Icon(
                                            imageVector = Icons.Filled.ArrowForward,
                                            contentDescription = stringResource(
                                                id = R.string.content_description,
                                                stringResource(R.string.home_view_all),
                                            ),
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            tint = TitleColor
                                        )
                                    }
                                }
                            }
                            // Half of the medium spacing on each side, so the gap totals one
                            // medium step.
                            Spacer(modifier = Modifier.padding(dimensions.spacing.medium / 2))
                            LazyRow {
                                // A null eventId falls back to the item's index as the key. LazyRow
                                // keys must be unique, and an Int index cannot equal a String id.
                                itemsIndexed(eventsList, key = { index, item -> item.eventId ?: index }) { _, eventItem ->
                                    EventItemView(
                                        eventItem
                                    ) { eventItem.eventId?.let { eventId -> onEventItemClick(eventId) } }
                                }
                            }
                            Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                        }

                        //Community Updates
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensions.spacing.medium,
                                    end = dimensions.spacing.medium
                                )
                        ) {
                            // Unlike the events heading, this header is always drawn, even when
                            // there are no posts.
                            Body1Text(
                                modifier = Modifier.weight(1F),
                                text = stringResource(R.string.home_community_updates),
                                color = TitleColor,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1F),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // -1 opens the timeline without a selected post
                                Row(modifier = Modifier.clickable { navigateToTimelineFragment(-1) }) {
                                    // Same label-and-arrow tap target as the events "view all",
                                    // but it leads to the timeline.
                                    Body3Text(
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        text = stringResource(R.string.home_view_all),
                                        color = TitleColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                    Icon(
                                        imageVector = Icons.Filled.ArrowForward,
                                        contentDescription = stringResource(
                                            id = R.string.content_description,
                                            stringResource(R.string.home_view_all),
                                        ),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        tint = TitleColor
                                    )
                                }
                            }
                        }

                        // The shimmer is drawn under the header while loading. Any posts already
                        // in postsList still render below it.
                        if (apiStatus.value == Status.LOADING) {
                            Spacer(modifier = Modifier.padding(8.dp))
                            // A new HomeLoadingShimmer is created on each composition in which the
                            // status is LOADING.
                            HomeLoadingShimmer().renderContent()
                        }
                    }
                }
                // Only assigning a new list to postsList.value is observed and triggers
                // recomposition; changing the same ArrayList in place is not seen. The items have
                // no key, so each one is identified by its position in the list.
                itemsIndexed(postsList.value) { index: Int, item: PostItem ->
                    HomeTimelineItem().RenderPostItem(
                        item,
                        {
                            // Passes the post's position so the timeline can open at that post,
                            // while -1 from the header opens it with no post selected.
                            navigateToTimelineFragment(index)
                        }) { link ->
                        navigateToWebView(link)
                    }
                    // Gap after each post, including the last one.
                    Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                }
            }
        }
    }
}
