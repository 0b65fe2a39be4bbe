/*
 * Builds a vertically scrolling home screen from three optional lists and a status holder. From
 * top to bottom, Content stacks a paged banner of latest launches with a page indicator, then a
 * bordered card that shows only while apiStatus holds Status.SUCCESS, then horizontal rows of
 * projects and newsletters. A null list removes its whole section, heading included, while an
 * empty list still shows its heading. No click is handled here: each item or card passes its data,
 * or nothing, to the matching callback from the caller. Because apiStatus is a MutableState read
 * during composition, setting its value recomposes the view and toggles the card.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.public_area.brisavan.LatestLaunches
import com.garnolio.fenrilin.domain.public_area.brisavan.Newsletters
import com.garnolio.fenrilin.domain.public_area.brisavan.Projects
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

/**
 * Keeps no state of its own. Everything Content draws comes from its parameters or from state
 * remembered inside the composition.
 */
class IxraNexHomeView {

    /**
     * Must be called from a composable context. The lists are only read here, and the callbacks
     * run only when something is clicked, not while composing. A launch item needs
     * images?.resized_300Url, titleText and subtitleText. A project needs a list of images, of
     * which only the first is used. A newsletter needs a single images value.
     */
    @SuppressLint("NotConstructor")
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Content(
        apiStatus: MutableState<Status>,
        latestLaunches: ArrayList<LatestLaunches>?,
        projects: ArrayList<Projects>?,
        newsletters: ArrayList<Newsletters>?,
        onLatestLaunchItemClick: (LatestLaunches) -> Unit,
        onNewslettersInterestedClick: () -> Unit,
        onProjectItemClick: (Projects) -> Unit,
        onNewsletterItemClick: (Newsletters) -> Unit,
    ) {

        // Remembered so the current page survives recomposition. The pager and the indicator share
        // this one state, so the indicator's dots follow a swipe; separate states would leave the
        // dots still.
        val pagerLatestLaunchesState = rememberPagerState()
        // This is the display width in dp. The two widths below take a share of it and pass it
        // to `.dp`. For example, on a 360 dp wide screen a project column gets width(72.dp) and
        // a newsletter column gets width(108.dp).
        val screenWidth = (LocalContext.current.resources.displayMetrics.let { it.widthPixels / it.density }).toDouble()
        // A project column is 20% of the dp width. Its 16 dp end padding sits inside this
        // width, so the card itself is 16 dp narrower.
        val projectItemWidth = screenWidth * 0.2
        // A newsletter column is 30% of the dp width, with the same 16 dp end padding taken
        // from inside it.
        val newsletterItemWidth = screenWidth * 0.3

        // The whole screen scrolls as one column. The lazy rows inside scroll only sideways, so
        // they don't compete with this vertical scroll.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
        ) {

            // padding(8.dp) on an empty Spacer adds 8 dp on each side, giving a 16 dp square and a
            // 16 dp vertical gap. The same holds for every Spacer below.
            Spacer(modifier = Modifier.padding(8.dp))

            // If latestLaunches is null, both the heading and the banner are skipped. An empty
            // list still draws the heading and a 200 dp box whose pager has zero pages.
            latestLaunches?.let {

                // Section heading, kept to one ellipsized line. The projects and newsletters
                // headings use the same style.
                Text(text = stringResource(id = R.string.public_area_brisavan_latest_launches),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )

                // The banner has a fixed height of 200 dp. ConstraintLayout lets the indicator,
                // declared after the pager, be drawn on top of it.
                ConstraintLayout(modifier = Modifier
                    .height(200.dp)) {

                    // One reference for the pager and one for the indicator, used by constrainAs
                    // below.
                    val (pagerRef, indicatorRef) = createRefs()

                    // The page count is the list size, so page runs from 0 to size - 1 and each
                    // page indexes one list element.
                    HorizontalPager(count = latestLaunches.size,
                        modifier = Modifier.constrainAs(pagerRef) {
                            // All four parent edges are linked, so the pager fills the 200 dp box.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                        state = pagerLatestLaunchesState) { page ->

                        val item = latestLaunches[page]

                        // The whole page is one click target, and it passes the element shown on
                        // that page.
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .clickable { onLatestLaunchItemClick.invoke(item) }) {

                            // Coil loads the image in the background. latestLaunches[page] is the
                            // same element as item. ContentScale.None draws the image at its own
                            // size, unscaled and centered in the box.
                            Image(
                                painter = rememberAsyncImagePainter(latestLaunches[page].images?.resized_300Url),
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.None
                            )

                            // A bottom-aligned overlay that wraps its texts, so the gradient
                            // covers only the text area. It goes from transparent at its top,
                            // through 50% black at the middle, to 80% black at its bottom. If both
                            // texts are null, the column has zero height and no gradient shows.
                            Column(modifier = Modifier
                                .fillMaxWidth(1f)
                                .align(Alignment.BottomStart)
                                .background(brush = Brush.verticalGradient(
                                    Pair(0f, Color.Transparent),
                                    Pair(0.5f, Color.Black.copy(alpha = 0.5f)),
                                    Pair(1f, Color.Black.copy(alpha = 0.8f))
                                ))
                            ) {

                                // The title is drawn only when non-null.
                                item.titleText?.let {
                                    // Takes half the banner width with an 8 dp start inset and is
                                    // cut to one line. On a 360 dp screen that is 180 dp, minus
                                    // the inset.
                                    Text(text = it,
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .padding(8.dp, 0.dp, 0.dp, 0.dp),
                                        color = PermitStatusColors.highlight,
                                        textAlign = TextAlign.Start,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.h5
                                    )
                                }

                                // The subtitle may wrap to two lines. Its 8 dp bottom padding
                                // keeps it off the banner's lower edge.
                                item.subtitleText?.let {
                                    Text(text = it,
                                        modifier = Modifier
                                            .fillMaxWidth(0.5f)
                                            .padding(8.dp, 0.dp, 0.dp, 8.dp),
                                        color = PermitStatusColors.muted,
                                        textAlign = TextAlign.Start,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2,
                                        style = MaterialTheme.typography.subtitle1
                                    )
                                }

                            }

                        }

                    }

                    // The padding comes before constrainAs, so the dots sit 16 dp in from the
                    // right edge and 20 dp up from the bottom. The dot count follows the shared
                    // pager state.
                    HorizontalPagerIndicator(pagerState = pagerLatestLaunchesState,
                        modifier = Modifier
                            .padding(end = 16.dp, bottom = 20.dp)
                            .constrainAs(indicatorRef) {
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            },
                        activeColor = MaterialTheme.colors.primary,
                        inactiveColor = PermitStatusColors.muted)

                }

            }

            Spacer(modifier = Modifier.padding(8.dp))

            // The card shows only while apiStatus.value is identical to Status.SUCCESS. Reading
            // .value inside composition means a later change of status animates the card in or
            // out.
            AnimatedVisibility(visible = apiStatus.value === Status.SUCCESS) {
                // The card is at least 100 dp tall, and a click calls onNewslettersInterestedClick
                // with no argument. RoundedCornerShape(26) rounds each corner by 26 percent of the
                // shorter side, so a 100 dp tall card gets 26 dp corners.
                Card(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp)
                        .fillMaxWidth()
                        .heightIn(min = 100.dp)
                        .clickable { onNewslettersInterestedClick() },
                    shape = RoundedCornerShape(26),
                    backgroundColor = PermitStatusColors.highlight,
                    border = BorderStroke(1.dp, PermitStatusColors.outline),
                    elevation = 0.dp) {
                    // Fills the card with a centered label.
                    ixraNexHomeLambda()
                }
            }

            Spacer(modifier = Modifier.padding(8.dp))

            // Follows the same null and empty rule as the launches section.
            projects?.let {
                Text(text = stringResource(id = R.string.public_area_brisavan_projects),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )

                // Only the visible items are composed. The row is inset 12 dp on each side, and
                // the items scroll sideways inside it.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp)
                ) {

                    // Each project column is projectItemWidth wide. clickable comes after padding,
                    // so the 16 dp gap at the end of each column does not react to clicks. The
                    // index value is not read.
                    itemsIndexed(projects) { index, item ->
                        Column(modifier = Modifier
                            .width(projectItemWidth.dp)
                            .padding(start = 0.dp, end = 16.dp)
                            .clickable { onProjectItemClick.invoke(item) },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            // The card fills the column's inner width at a fixed height of 125 dp.
                            // On a 360 dp screen that is 72 - 16 = 56 dp wide by 125 dp tall.
                            Card(
                                modifier = Modifier
                                    .padding(start = 0.dp, end = 0.dp)
                                    .fillMaxWidth()
                                    .height(125.dp),
                                shape = RoundedCornerShape(16.dp),
                                backgroundColor = PermitStatusColors.highlight,
                                border = BorderStroke(1.dp, PermitStatusColors.outline),
                                elevation = 0.dp
                            ) {
                                // Uses only the first image. getOrNull(0) yields null for an empty
                                // list instead of throwing. Crop fills the card and cuts off
                                // whatever overflows.
                                Image(
                                    painter = rememberAsyncImagePainter(item.images?.getOrNull(0)?.resized_300Url),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }

                            // No maxLines is set, so a long title wraps within the column width
                            // under the card.
                            item.titleText?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(0.dp, 4.dp, 0.dp, 0.dp)
                                        .align(Alignment.CenterHorizontally),
                                    color = MaterialTheme.colors.onSurface,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body1,
                                )
                            }

                        }
                    }
                }

            }

            Spacer(modifier = Modifier.padding(8.dp))

            // Same layout as projects, but each item has a single images value instead of a list.
            newsletters?.let {
                Text(text = stringResource(id = R.string.public_area_brisavan_newsletters),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )

                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp)
                ) {

                    // The newsletter columns are wider. On a 360 dp screen the card is 108 - 16 =
                    // 92 dp wide, and again the end gap is not clickable.
                    itemsIndexed(newsletters) { index, item ->
                        Column(modifier = Modifier
                            .width(newsletterItemWidth.dp)
                            .padding(start = 0.dp, end = 16.dp)
                            .clickable { onNewsletterItemClick.invoke(item) },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Card(
                                modifier = Modifier
                                    .padding(start = 0.dp, end = 0.dp)
                                    .fillMaxWidth()
                                    .height(125.dp),
                                shape = RoundedCornerShape(16.dp),
                                backgroundColor = PermitStatusColors.highlight,
                                border = BorderStroke(1.dp, PermitStatusColors.outline),
                                elevation = 0.dp
                            ) {
                                // images is read directly here, not indexed as it is for projects.
                                Image(
                                    painter = rememberAsyncImagePainter(item.images?.resized_300Url),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }

                            // Centered under the card with a 4 dp gap, and it may wrap like the
                            // project titles.
                            item.titleText?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(0.dp, 4.dp, 0.dp, 0.dp)
                                        .align(Alignment.CenterHorizontally),
                                    color = MaterialTheme.colors.onSurface,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body1,
                                )
                            }

                        }
                    }
                }

                // This spacer sits inside the newsletters block, so the bottom gap appears only
                // when newsletters is non-null.
                Spacer(modifier = Modifier.padding(8.dp))

            }

        }

    }

    // Content of the newsletters "interested" card
    @Composable
    private fun ixraNexHomeLambda() {
        // fillMaxSize takes the card's size, which is at least 100 dp tall, so the label sits in
        // the middle of the card.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The label reuses the newsletters heading string with the default text style.
            Text(text = stringResource(id = R.string.public_area_brisavan_newsletters))
        }
    }

}
