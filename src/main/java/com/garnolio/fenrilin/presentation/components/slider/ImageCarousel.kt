package com.garnolio.fenrilin.presentation.components.slider

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * A composable function to display a list of images in a carousel format.
 *
 * This composable function displays a list of images in a horizontal pager inside a card.
 * When there is more than one image it also displays indicators to show the current page.
 *
 * @param items A list of image URLs to display in the carousel.
 * @param modifier The modifier to apply to the carousel card.
 * @param aspectRatio The width, in dp, of the card border.
 * @param containerColor The color of the card border.
 * @param contentScale How each image is scaled inside its page.
 * @param contentAlignment The alignment of the indicators inside the card.
 * @param contentPadding The padding around the indicators.
 * @param enabled Whether the carousel items are clickable.
 * @param onItemClick A callback invoked with the page index and URL when an item is clicked.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageCarousel(
    items: List<String>,
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    containerColor: Color = PermitStatusColors.BorderColor,
    contentScale: ContentScale = ContentScale.Crop,
    contentAlignment: Alignment = Alignment.BottomCenter,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    enabled: Boolean = false,
    onItemClick: ((Int, String) -> Unit)? = null
) {
    val windowInfo = rememberWindowInfo()
    // pageCount is read lazily through a lambda, so a change in the size of items updates the
    // pager without recreating its state.
    val pagerState = rememberPagerState(
        pageCount = { items.size }
    )

    // The corner radius is twice the screen width, so it is always larger than half of any card
    // side; RoundedCornerShape clamps it, which makes the card's short ends fully rounded into a
    // pill or circle.
    val cornerSize = windowInfo.windowDimensions.screenWidth*2

    val cardShape = RoundedCornerShape(cornerSize)
    // aspectRatio is used as the border width in dp, not as a ratio; the default of 1f gives a 1
    // dp border.
    val border = BorderStroke(aspectRatio.dp, containerColor)
    val elevation = androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = 0.dp)

    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = PermitStatusColors.CardBackground),
        elevation = elevation,
        border = border
    ) {
        Box(modifier = Modifier
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { index ->

                val context = LocalContext.current
                Box(modifier = Modifier
                    .clickable(enabled = enabled) {
                        // index comes from the pager and is below items.size, so items[index]
                        // stays in range while the list is unchanged. With no callback a click
                        // does nothing, and with enabled false no click is handled at all.
                        onItemClick?.invoke(index, items[index])
                    }) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(items[index])
                            .crossfade(true)
                            .placeholder(R.drawable.place_holder)
                            .error(R.drawable.place_holder)
                            .diskCacheKey(items[index])
                            .memoryCacheKey(items[index])
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = stringResource(R.string.content_description),
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.place_holder),
                        contentScale = contentScale
                    )
                }
            }

            // A single image gets no indicators, and an empty list shows neither pages nor
            // indicators.
            if (items.size > 1)
                Row(
                    modifier = Modifier
                        .align(contentAlignment)
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    repeat(items.size) { index ->
                        val color = if (pagerState.currentPage == index)
                            PermitStatusColors.IndicatorSelected
                        else
                            PermitStatusColors.IndicatorUnselected

                        // Each dot is 8 dp with 4 dp gaps, so n images need 12n - 4 dp of width; 5
                        // images take 56 dp before padding.
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(color, CircleShape)
                        )
                    }
                }
        }
    }
}
