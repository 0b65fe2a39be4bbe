/*
 * Shows a post's images in a horizontally swipeable pager inside a rounded Surface, with each page
 * loading its image asynchronously and cropping it to fill the page. Tapping a page copies the
 * post's image list into imagesState and then reports the tapped page through onImageClick, so the
 * caller can open the images elsewhere. A page indicator driven by the same pagerState sits over
 * the pager and fades in or out with the `it` flag.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.PostItem
import ui.theme.PermitStatusColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable

/**
 * Pager of post images with a page indicator laid over it. A null item.images gives no pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun AnimatedVisibilityScope.TimelineItemImagesContent(
    index: Int,
    pageIndexState: MutableIntState,
    item: PostItem,
    pagerState: PagerState,
    it: Boolean,
    imagesState: MutableState<ArrayList<ImagesObject>>,
    onImageClick: (Boolean, Boolean, Int) -> Unit
) {
    // pager + indicator
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = PermitStatusColors.ImageBackground,
    ) {
        // recompose when page index changes
        pageIndexState.intValue
        Box(modifier = Modifier.fillMaxWidth()) {
            // The page count comes from item.images, so three images give pages 0 to 2, and a null
            // list gives zero pages and this lambda never runs.
            HorizontalPager(
                count = item.images?.size ?: 0,
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
            ) { page ->
                val context = LocalContext.current
                // The list is read again for each page, and page runs from 0 to size - 1 of the
                // list that set count above.
                val postImagesObject =  item.images
                // Coil loads the page's resized_300Url, and a null list or image gives the request
                // null data.
                Image(painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(postImagesObject?.get(page)?.resized_300Url)
                        .size(index, pageIndexState.value)
                        .scale(Scale.FILL)
                        .build()),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            val images = item.images
                            // A tap does nothing when the post has no image list.
                            if (images != null) {
                                // The state is set before the callback so that code run by
                                // onImageClick reads the new list.
                                imagesState.value = images
                                // Both flags are always true here, and page tells the caller which
                                // image was tapped.
                                onImageClick(true, true, page)
                            }
                        },
                )
            }
            // The indicator is declared after the pager in the same Box, so it draws over the
            // images, aligned bottom centre and inset by 16dp.
            AnimatedVisibility(
                visible = it,
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp)
            ) {
                // Sharing pagerState with the pager moves the active dot as the user swipes.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    activeColor = MaterialTheme.colors.primary,
                    inactiveColor = PermitStatusColors.IndicatorInactive
                )
            }
        }
    }
}
