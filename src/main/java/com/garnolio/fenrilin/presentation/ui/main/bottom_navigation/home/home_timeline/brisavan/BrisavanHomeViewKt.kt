/*
 * Builds the home screen as a pull-to-refresh, vertically scrolling list of five stacked blocks: a
 * profile header with shortcut services, banner images, events, discover deals and posts. All data
 * comes in as Compose state holders or plain values owned by the caller, and every tap is reported
 * back through the callback parameters. A pull gesture calls refresh, and the spinner follows
 * whatever the caller puts into isRefreshing. Sizes and gaps come from the remembered window info,
 * so the header scales with the screen width.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors.BorderColor
import ui.theme.PermitStatusColors.TextColor
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The three shortcut labels and icon ids form matching pairs (firstShortcut with
 * firstShortcutIcon, and so on) and are forwarded unchanged to ShortcutServices along with their
 * click callbacks.
 */
@Composable
fun BrisavanHomeView(
    bannerImages: SnapshotStateList<String>,
    firstShortcut: MutableState<String>,
    secondShortcut: MutableState<String>,
    thirdShortcut: MutableState<String>,
    isEmpty: Boolean,
    isExpanded: Boolean,
    eventsList: SnapshotStateList<Event>,
    discoverList: SnapshotStateList<Deals>,
    postsList: MutableState<ArrayList<PostItem>>,
    firstShortcutIcon: MutableState<Int>,
    secondShortcutIcon: MutableState<Int>,
    thirdShortcutIcon: MutableState<Int>,
    isRefreshing: State<Boolean>,
    currentUserName: String?,
    subtitle: String?,
    refresh: () -> Unit,
    idBadgeCardClick: () -> Unit,
    onBannerItemClicked: (bannerIdx: Int, actionUrl: String) -> Unit,
    firstShortcutClick: () -> Unit,
    secondShortcutClick: () -> Unit,
    thirdShortcutClick: () -> Unit,
    beachShortcut: () -> Unit,
    onEventItemClick: (String) -> Unit,
    onClickViewAllEvents: () -> Unit,
    onClickViewAllDiscover: () -> Unit,
    navigateToTimelineFragment: (Int) -> Unit,
    navigateToWebView: (String) -> Unit,
    navigateToDetails: (Deals) -> Unit
) {
    // Every gap in the header is derived from windowDimensions.padding and verticalPadding, and
    // the picture size from screenWidth.
    val windowInfo = rememberWindowInfo()

    // Remembered so the scroll position survives recomposition, for example when a refresh reloads
    // the lists.
    val state = rememberLazyListState()

    // Reading isRefreshing.value here subscribes this composable to it. When the caller flips the
    // value, the function recomposes and the swipe state, and with it the spinner, is updated.
    val swipeRefreshState =
        rememberSwipeRefreshState(isRefreshing = isRefreshing.value)
    // onRefresh only forwards to refresh, so the indicator keeps showing until the caller sets
    // isRefreshing back to false.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { refresh() }
    ) {
        // Each section below is a single item, so every section is composed as one unit rather
        // than row by row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            item {
                Column {
                    // Profile header: picture, greeting and identity badge shortcut
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = windowInfo.windowDimensions.verticalPadding,
                                bottom = windowInfo.windowDimensions.verticalPadding
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding on an empty Spacer is added on both sides, so padding p makes a
                        // gap 2p wide. This edge gap is therefore twice the window padding, and
                        // the half-padding spacers further down each give exactly one padding.
                        Spacer(Modifier.padding(windowInfo.windowDimensions.padding))

                        // The circle is one eighth of the screen width, so a 400 dp wide screen
                        // gives a 50 dp picture with a 2 dp border.
                        Card(
                            modifier = Modifier.size(windowInfo.screenWidth / 8),
                            shape = CircleShape,
                            border = BorderStroke(2.dp, BorderColor)
                        ) {
                            // The picture URL is taken from subtitle, and placeholder_person is
                            // shown when loading fails.
                            GenericImage(
                                modifier = Modifier,
                                imageUrl = subtitle,
                                contentScale = ContentScale.FillWidth,
                                errorImagePlaceholder = R.drawable.placeholder_person
                            )
                        }

                        Spacer(Modifier.padding(windowInfo.windowDimensions.padding / 2))

                        // When no user name is known, the greeting column is skipped entirely and
                        // the identity badge row sits right after the picture.
                        if (currentUserName != null) {
                            // weight(1f) gives the greeting all width left over after the
                            // fixed-size picture, spacers and badge row, which pushes the badge
                            // toward the right edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .weight(1f)
                            ) {
                                Body3Text(
                                    modifier = Modifier.padding(
                                        start = windowInfo.windowDimensions.padding,
                                        end = windowInfo.windowDimensions.padding
                                    ),
                                    text = stringResource(R.string.hello),
                                    textColor = TextColor,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )

                                // The name goes on a second line under the greeting, with the same
                                // padding and style so both lines align.
                                Body3Text(
                                    modifier = Modifier.padding(
                                        start = windowInfo.windowDimensions.padding,
                                        end = windowInfo.windowDimensions.padding
                                    ),
                                    text = currentUserName,
                                    textColor = TextColor,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }

                        // The clickable modifier covers the whole row, so tapping either the label
                        // or the icon calls idBadgeCardClick.
                        Row(
                            modifier = Modifier.clickable { idBadgeCardClick() },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Body3Text(
                                modifier = Modifier.wrapContentSize(),
                                text = stringResource(R.string.identity_badge),
                                textColor = TextColor,
                                fontWeight = FontWeight.Light,
                                textAlign = TextAlign.End
                            )

                            Spacer(Modifier.padding(windowInfo.windowDimensions.padding / 2))

                            // With a null contentDescription, accessibility services skip the icon
                            // and rely on the label beside it.
                            Icon(
                                painter = painterResource(R.drawable.ic_id_badge),
                                contentDescription = null,
                                modifier = Modifier.size(28.dp)
                            )
                        }

                        Spacer(Modifier.padding(windowInfo.windowDimensions.padding))
                    }

                    // The three shortcut clicks are wrapped in lambdas while beachShortcut is
                    // passed as is; either way each tap reaches the caller's function.
                    ShortcutServices(
                        firstShortcut = firstShortcut,
                        secondShortcut = secondShortcut,
                        thirdShortcut = thirdShortcut,
                        firstShortcutIcon = firstShortcutIcon,
                        secondShortcutIcon = secondShortcutIcon,
                        thirdShortcutIcon = thirdShortcutIcon,
                        firstShortcutClick = { firstShortcutClick() },
                        secondShortcutClick = { secondShortcutClick() },
                        thirdShortcutClick = { thirdShortcutClick() },
                        beachShortcut = beachShortcut
                    )
                }
            }

            item {
                // Banner taps are passed straight to the caller with the banner index and its
                // action URL.
                BannerImages(
                    bannerImages = bannerImages,
                    onBannerItemClicked = onBannerItemClicked
                )
            }

            item {
                // Arguments are positional, in the order list, item tap, then view-all tap.
                EventsSection(eventsList, onEventItemClick, onClickViewAllEvents)
            }

            item {
                // navigateToTimelineFragment is shared with PostsSection below, so both sections
                // lead to the same navigation callback.
                DiscoveryList(discoverList, navigateToTimelineFragment, navigateToDetails)
            }

            item {
                // postsList.value is read inside this item, so assigning a new list to postsList
                // recomposes the posts, while adding to the existing ArrayList in place is not
                // observed by Compose. isEmpty and isExpanded are plain values and take effect
                // only when the caller recomposes this function.
                PostsSection(
                    posts = postsList.value,
                    isEmpty = isEmpty,
                    isExpanded = isExpanded,
                    navigateToTimelineFragment = navigateToTimelineFragment,
                    navigateToWebView = navigateToWebView
                )
            }
        }
    }
}
