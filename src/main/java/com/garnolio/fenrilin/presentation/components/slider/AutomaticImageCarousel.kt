/*
 * Shows a list of image strings as swipeable pages inside a bordered card, advances the page on a
 * timer and overlays dot indicators. One pager state links three parts: the timed effect writes
 * the page, the pager draws it, and the indicator row reads the current page to pick the
 * highlighted dot. A tap sends the page index and its string to the optional callback, and only
 * when clicks are enabled. Each page loads its image through Coil, using the string as the data
 * source.
 */
package com.garnolio.fenrilin.presentation.components.slider

import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.delay

/**
 * Card showing the given images in a pager that moves to the next page every 8 seconds,
 * with page indicators when there is more than one image.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AutomaticImageCarousel(
    items: List<String>,
    modifier: Modifier = Modifier,
    borderWidth: Float = 1f,
    borderColor: Color = PermitStatusColors.CarouselBorder, // Use predefined color
    contentScale: ContentScale = ContentScale.Crop, // Scaling of each image
    enabled: Boolean = false, // Whether items are clickable
    onItemClick: ((index: Int, item: String) -> Unit)? = null // Click listener
) {
    // The card's corner radius is twice the window's screen width, so the value depends on the
    // current window size.
    val windowInfo = rememberWindowInfo() // Corner radius depends on the window size
    // The page count is read through the lambda, so an empty list gives zero pages. The timer and
    // the indicators both handle that case.
    val pagerState = rememberPagerState(pageCount = { items.size })

    // Auto scroll every 8 seconds
    LaunchedEffect(pagerState) {
        // The effect is keyed on pagerState, so recomposition does not restart the loop. It runs
        // until the composable leaves composition, which cancels it during the delay.
        while (true) {
            delay(8000)
            // The guard prevents a modulo by zero when there are no pages. Example: with 3 pages
            // on page 2, (2 + 1) % 3 = 0, so the pager wraps back to the first page. With one
            // page, it scrolls to page 0 and stays there.
            if (pagerState.pageCount > 0) {
                // A manual swipe does not reset the timer. The next step starts from whatever page
                // is current when the delay ends, and the move animates over 600 ms.
                pagerState.animateScrollToPage(
                    page = (pagerState.currentPage + 1) % pagerState.pageCount,
                    animationSpec = tween(600)
                )
            }
        }
    }

    // The card has no elevation. Its border width is the Float parameter taken as dp.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(windowInfo.windowDimensions.screenWidth * 2),
        colors = CardDefaults.cardColors(containerColor = PermitStatusColors.CardBackground), // Use predefined color
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(borderWidth.dp, borderColor)
    ) {
        Box {
            // Every page gets its own clickable Box around the image.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                val context = LocalContext.current
                // When enabled is false the Box ignores taps. When enabled is true but onItemClick
                // is null, a tap does nothing.
                Box(
                    modifier = Modifier
                        .clickable(
                            enabled = enabled,
                            onClick = {
                                // Pass both index and item
                                onItemClick?.invoke(page, items[page])
                            }
                        )
                ) {
                    // The same string is the data source and both cache keys, so pages with the
                    // same string share cached entries. The place_holder drawable shows while
                    // loading and again if loading fails.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(items[page])
                            .crossfade(true)
                            .placeholder(R.drawable.place_holder)
                            .error(R.drawable.place_holder)
                            .diskCacheKey(items[page])
                            .memoryCacheKey(items[page])
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = stringResource(R.string.content_description),
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.place_holder),
                        contentScale = contentScale
                    )
                }
            }

            // Indicators
            if (items.size > 1) {
                // The Row is declared after the pager in the same Box, so it is drawn on top,
                // pinned to the bottom centre.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One dot is drawn per item. Reading currentPage makes the dots recompose when
                    // the page changes.
                    repeat(items.size) { index ->
                        val isSelected = pagerState.currentPage == index
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    color = if (isSelected)
                                        PermitStatusColors.IndicatorSelected
                                    else
                                        PermitStatusColors.IndicatorUnselected,
                                    shape = CircleShape
                                )
                        )
                    }
                }
            }
        }
    }
}
