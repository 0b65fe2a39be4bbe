/*
 * Builds the body of one home timeline item as a single Column with sections in a fixed order: an
 * optional info card, a quick-actions title, a shortcut row, an image carousel, then community
 * posts, events and deals. Each section appears only when its input is set or non-empty. Each
 * section carries its own trailing spacer, so a hidden section leaves no gap. All spacing comes
 * from the window dimensions in the passed WindowInfo. Taps go to the caller's callbacks
 * unchanged, except the posts header link, which reports index 0.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.slider.imageCarousel
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * An extension on LazyItemScope, so it can sit as one item in a lazy list. The three shortcut icon
 * states use -1 to mean unset. The shortcut and post values are read from MutableState, so this
 * item recomposes when those values are replaced.
 */
@Composable
internal fun LazyItemScope.BrisavanHomeSections(
    layout: WindowInfo,
    showCard: Boolean,
    quickActions: List<String>,
    firstShortcutIcon: MutableState<Int>,
    secondShortcutIcon: MutableState<Int>,
    thirdShortcutIcon: MutableState<Int>,
    firstShortcutLabel: MutableState<String>,
    onTransactionClick: () -> Unit,
    secondShortcutLabel: MutableState<String>,
    onQuickSubmissionClick: () -> Unit,
    thirdShortcutLabel: MutableState<String>,
    onPermitClick: () -> Unit,
    showLanriNor: Boolean,
    onLanriNorClick: () -> Unit,
    onCommunityPostClick: (Int, String) -> Unit,
    selectedPost: MutableState<ArrayList<PostItem>>,
    events: List<Event>,
    deals: List<Deals>,
    onViewAllPosts: (Int) -> Unit,
    onPostSelectedId: (String) -> Unit,
    onEventSelected: (String) -> Unit,
    onDealSelected: (Deals) -> Unit,
    cardTitle: String,
    onSubmitComplaintClick: () -> Unit,
    cardSubtitle: String,
    onViewAllEvents: () -> Unit,
) {
    // Every inset below scales from these dimensions. The start and end insets also use
    // verticalPadding, so the side margins match the vertical gaps rather than horizontalPadding.
    val windowDimens = layout.windowDimensions

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // An empty Spacer padded by p on every side measures 2p tall, so each spacer in this
        // column adds twice verticalPadding; for example, 8dp makes a 16dp gap.
        Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))

        // 1) Info/action card
        if (showCard) {
            // The corner radius is twice verticalPadding, so 8dp gives 16dp corners. The card
            // content gets onSubmitComplaintClick as its click handler.
            SolidCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = windowDimens.verticalPadding, end = windowDimens.verticalPadding),
                backGroundColor = PermitStatusColors.cardColor,
                shape = RoundedCornerShape(windowDimens.verticalPadding * 2),
                borderWidth = 1,
                borderColor = PermitStatusColors.borderColor
            ) {
                BrisavanCardContent(
                    layout = layout,
                    title = cardTitle,
                    onClick = onSubmitComplaintClick,
                    desc = cardSubtitle
                )
            }
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))
        }

        // 2) Quick actions header, shown when there are no carousel images
        if (quickActions.isEmpty()) {
            // Its condition is the inverse of the carousel's, so for any quickActions list exactly
            // one of this title and the carousel is shown. The doubled inset lines it up with the
            // section headers below.
            Body1Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowDimens.verticalPadding * 2,
                        end = windowDimens.verticalPadding * 2
                    ),
                text = stringResource(R.string.home_quick_actions),
                textColor = PermitStatusColors.textColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))
        }

        // 3) Shortcuts, shown when at least one shortcut icon is set
        if (firstShortcutIcon.value != -1 || secondShortcutIcon.value != -1 || thirdShortcutIcon.value != -1) {
            // The row appears if any one icon is set, so unset slots still reach BrisavanShortcuts
            // as -1. For example, icons (-1, R, -1) show the row with the first and third passed
            // as -1. The callbacks map in order: first to onTransactionClick, second to
            // onQuickSubmissionClick, third to onPermitClick.
            BrisavanShortcuts(
                firstIconRes = firstShortcutIcon.value,
                firstLabel = firstShortcutLabel.value,
                secondIconRes = secondShortcutIcon.value,
                secondLabel = secondShortcutLabel.value,
                thirdIconRes = thirdShortcutIcon.value,
                thirdLabel = thirdShortcutLabel.value,
                showLanriNor = showLanriNor,
                onFirstShortcutClick = onTransactionClick,
                onSecondShortcutClick = onQuickSubmissionClick,
                onThirdShortcutClick = onPermitClick,
                onLanriNorClick = onLanriNorClick,
            )
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))
        }

        // 4) Image carousel
        if (quickActions.isNotEmpty()) {
            // The height is screenHeight divided by 2.5, so 800dp gives a 320dp carousel. The
            // indicator sits bottom-right, inset 1.5 times horizontalPadding from the end (16dp
            // gives 24dp) and twice verticalPadding from the bottom. Image taps pass the index and
            // url the carousel reports on to onCommunityPostClick.
            imageCarousel(
                images = quickActions,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(layout.screenHeight / 2.5f)
                    .padding(start = windowDimens.verticalPadding, end = windowDimens.verticalPadding),
                contentScale = h3.c_2.a_2.c,
                indicatorAlignment = Alignment.BottomEnd,
                indicatorPadding = PaddingValues(
                    start = 0.dp,
                    top = 0.dp,
                    end = windowDimens.horizontalPadding * 1.5f,
                    bottom = windowDimens.verticalPadding * 2
                ),
                autoScroll = true,
                onImageClick = { index, url -> onCommunityPostClick(index, url) },
            )
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))
        }

        // 5) Community updates header + feed
        if (selectedPost.value.isNotEmpty()) {
            // Reading selectedPost.value here ties this section to the state, so replacing the
            // list shows or hides both the header and the feed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowDimens.verticalPadding * 2,
                        end = windowDimens.verticalPadding * 2
                    )
            ) {
                Body1Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.home_community_updates),
                    textColor = PermitStatusColors.textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                )

                // Wrapping onViewAllPosts in IndexClickAction with index 0 means a tap calls
                // onViewAllPosts(0).
                Body3Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = IndexClickAction(0, onViewAllPosts)),
                    text = stringResource(R.string.home_view_all),
                    textColor = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )
            }

            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))

            // The posts row is shown whenever there are posts
            if (selectedPost.value.isNotEmpty()) {
                // Gets the state holder itself rather than a snapshot of the list, plus the same
                // onViewAllPosts callback the header link uses.
                BrisavanPostsRow(
                    posts = selectedPost,
                    onViewAll = onViewAllPosts,
                    onPostSelected = onPostSelectedId
                )
                Spacer(Modifier.padding(windowDimens.verticalPadding))
            }
        }


        // 6) Events header + feed
        if (events.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowDimens.verticalPadding * 2,
                        end = windowDimens.verticalPadding * 2
                    )
            ) {
                Body1Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.home_events),
                    textColor = PermitStatusColors.textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                )

                // Uses the same header layout as the posts section, but this link calls
                // onViewAllEvents directly, with no index.
                Body3Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = onViewAllEvents),
                    text = stringResource(R.string.home_view_all),
                    textColor = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))
            BrisavanEventsRow(items = events, onItemSelected = onEventSelected)
            Spacer(Modifier.padding(windowDimens.verticalPadding))
        }

        // 7) Discover header + feed
        if (deals.isNotEmpty()) {
            // Unlike the posts and events headers, this row holds only the title, so the deals
            // section has no view-all link.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowDimens.verticalPadding * 2,
                        end = windowDimens.verticalPadding * 2
                    )
            ) {
                Body1Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.home_discover),
                    textColor = PermitStatusColors.textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.padding(windowDimens.verticalPadding))

            // Selecting a deal hands back the whole Deals object, not a string id as posts and
            // events do.
            BrisavanDealsRow(items = deals, onItemSelected = onDealSelected)
            Spacer(Modifier.padding(windowDimens.verticalPadding))
        }
    }
}
