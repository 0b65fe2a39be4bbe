/*
 * Renders a project detail screen from a nullable Projects value: an image carousel, up to five
 * text blocks and a horizontal strip of sub-project cards scroll above a "Register Interest"
 * button that stays fixed at the bottom. Data comes in only through the projects parameter, and
 * taps go out through two callbacks: one with no argument for the button, and one carrying the
 * SubProjects item that was tapped. The carousel and its dot indicator share one remembered pager
 * state, so swiping the images moves the active dot. Each section checks its own field for null
 * and is skipped when it is missing, while the spacers between sections are drawn regardless.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.public_area.brisavan.Projects
import com.garnolio.fenrilin.domain.public_area.brisavan.SubProjects
import ui.theme.PermitStatusColors.ButtonBackgroundColor
import ui.theme.PermitStatusColors.ButtonContentColor
import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.CardBorderColor
import ui.theme.PermitStatusColors.IndicatorInactiveColor

/**
 * Holds the screen as a member composable, so callers need an instance of the class to invoke it.
 */
class ProjectsView {
    /**
     * The lint suppression covers the member function having the same name as its class.
     */
    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("NotConstructor")
    @Composable
    fun ProjectsView(projects: Projects?, onRegisterInterestClick: () -> Unit, onProjectItemClick: (SubProjects) -> Unit) {
        // Remembered across recompositions and handed to both the pager and the indicator; that
        // shared state is what keeps the indicator's active dot on the visible page.
        val pagerState = rememberPagerState()
        val context = LocalContext.current
        // This is a raw pixel count from the display metrics, not a density-independent value.
        val screenWidth = context.resources.displayMetrics.widthPixels

        // Width of one sub-project card, taken from the screen width in pixels
        val itemWidth = screenWidth * 0.15

        // The inner column's weight gives the scrolling content all the height left after the
        // button and the bottom spacer are measured, so the button stays on screen however long
        // the content is.
        Column( modifier = Modifier.fillMaxSize()) {
            Column (modifier = Modifier.weight(1f)) {
                // Everything scrollable sits in a single item, so all sections are composed
                // together and scroll as one block rather than being laid out lazily one by one.
                LazyColumn(
                    modifier = Modifier
                ) {
                    item {
                        Spacer(modifier = Modifier.height(0.dp))
                        // When images is null the carousel is left out entirely; an empty list
                        // still produces the 200 dp area, with a pager of zero pages.
                        projects?.images?.let {
                            ConstraintLayout(
                                modifier = Modifier
                                    .height(200.dp)
                            ) {
                                // The pager is pinned to all four edges to fill the 200 dp box,
                                // and the indicator is pinned to the bottom-end corner on top of
                                // it.
                                val (pager, indicator) = createRefs()
                                HorizontalPager(
                                    count = it.size,
                                    modifier = Modifier.constrainAs(pager) {
                                        top.linkTo(parent.top)
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                    },
                                    state = pagerState
                                ) { page ->
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize(),

                                        ) {
                                        // The page index runs from 0 to count minus one, which
                                        // matches the list size, so the lookup stays within the
                                        // list; the image loads asynchronously from the resized
                                        // URL and is cropped to fill the box.
                                        val painter = rememberAsyncImagePainter(it[page].resized_300Url)
                                        Image(
                                            painter = painter,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .fillMaxSize(),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }

                                // The padding holds the dots 16 dp from the right edge and 20 dp
                                // above the bottom of the image area.
                                HorizontalPagerIndicator(
                                    pagerState = pagerState,
                                    modifier = Modifier
                                        .padding(end = 16.dp, bottom = 20.dp)
                                        .constrainAs(indicator) {
                                            bottom.linkTo(parent.bottom)
                                            end.linkTo(parent.end)
                                        },
                                    activeColor = MaterialTheme.colors.primary,
                                    inactiveColor = IndicatorInactiveColor
                                )
                            }
                        }
                        // Padding on an empty spacer applies to both sides, so each of these
                        // spacers adds 16 dp of vertical space (8 dp above plus 8 dp below).
                        Spacer(modifier = Modifier.padding(8.dp))

                        val titleText = projects?.titleText
                        // The local copy lets the compiler smart-cast the value to non-null; a
                        // missing title draws nothing, but the spacers around it remain.
                        if (titleText != null) {
                            Text(
                                text = titleText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, bottom = 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.h6
                            )
                        }

                        val subtitleText = projects?.subtitleText
                        if (subtitleText != null) {
                            Text(
                                text = subtitleText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, bottom = 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body2
                            )
                        }

                        Spacer(modifier = Modifier.padding(8.dp))

                        val descriptionText = projects?.descriptionText
                        if (descriptionText != null) {
                            Text(
                                text = descriptionText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, bottom = 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body2
                            )
                        }
                        Spacer(modifier = Modifier.padding(8.dp))

                        val secondTitleText = projects?.second_titleText
                        if (secondTitleText != null) {
                            Text(
                                text = secondTitleText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, bottom = 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.h6
                            )
                        }
                        Spacer(modifier = Modifier.padding(8.dp))

                        val secondDescriptionText = projects?.second_descriptionText
                        if (secondDescriptionText != null) {
                            Text(
                                text = secondDescriptionText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, bottom = 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body2
                            )
                        }
                        Spacer(modifier = Modifier.padding(8.dp))

                        // The row scrolls horizontally inside the vertical list; when subproject
                        // is null the strip is absent, and an empty list gives a row with no
                        // cards.
                        projects?.subproject?.let {
                            LazyRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp)
                            ) {
                                // The index is ignored; each card is built only from its
                                // SubProjects value.
                                itemsIndexed(it) { _, subProject ->
                                    Column(
                                        modifier = Modifier
                                            .width(itemWidth.dp)
                                            .padding(start = 0.dp, end = 16.dp)
                                            .clickable {
                                                // The clickable modifier comes after the end
                                                // padding, so it covers the card and its title but
                                                // not the 16 dp gap to the next card.
                                                onProjectItemClick(subProject)
                                            },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The card fills the column's width minus the 16 dp end
                                        // padding, at a fixed height of 125 dp; with the 162 dp
                                        // item from a 1080 pixel screen, the card is 146 dp wide.
                                        Card(
                                            modifier = Modifier
                                                .padding(start = 0.dp, end = 0.dp)
                                                .fillMaxWidth()
                                                .height(125.dp),
                                            shape = RoundedCornerShape(16.dp),
                                            backgroundColor = CardBackgroundColor,
                                            border = BorderStroke(1.dp, CardBorderColor),
                                            elevation = 0.dp
                                        ) {
                                            // Images here is a single nullable object rather than
                                            // a list, so a missing image gives the painter a null
                                            // URL instead of throwing.
                                            val painter = rememberAsyncImagePainter(subProject.images?.resized_300Url)
                                            Image(
                                                painter = painter,
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .fillMaxSize(),
                                                contentScale = ContentScale.Fit
                                            )
                                        }
                                        val itemTitleText = subProject.titleText
                                        // The title is centred under the card and omitted when it
                                        // is null, which leaves the column holding the card alone.
                                        if (itemTitleText != null) {
                                            Text(
                                                text = itemTitleText,
                                                modifier = Modifier
                                                    .padding(
                                                        start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp
                                                    )
                                                    .align(Alignment.CenterHorizontally),
                                                color = MaterialTheme.colors.onSurface,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Center,
                                                style = MaterialTheme.typography.body1
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.padding(8.dp))
                    }
                }
            }
            // Placed outside the weighted column, so it never scrolls away; RoundedCornerShape
            // with an Int takes a percentage, so the corner radius is 16 percent of the button's
            // smaller side.
            Button(
                onClick = { onRegisterInterestClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                border = BorderStroke(0.dp, MaterialTheme.colors.secondary),
                shape = RoundedCornerShape(16),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ButtonBackgroundColor,
                    contentColor = ButtonContentColor
                )
            ) {
                // The label is a fixed English string, not a string resource, so it does not
                // change with the device locale.
                Text(
                    text = "Register Interest",
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            // Adds 16 dp of space below the button, which the weighted column also leaves out of
            // its height.
            Spacer(modifier = Modifier.padding(8.dp))
        }
    }
}
