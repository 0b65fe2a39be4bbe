/*
 * Shows a full-screen gallery that pages horizontally through the view model's images, letting
 * each page be pinch-zoomed, with a back button at the top left and an optional share icon at the
 * top right. viewModel and navController must be assigned before ImagePreviewView is composed. The
 * images, flags and start index are read from the view model once, on first composition, and the
 * remembered values are kept across recompositions. The pager state drives both the dot row and
 * the share action, so the dots and the shared URL follow whichever page is showing.
 */
package com.garnolio.fenrilin.presentation.common.fragments.image_preview

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.mxalbert.zoomable.Zoomable
import com.mxalbert.zoomable.rememberZoomableState
import extensions.findActivity
import helpers.ShareHelper
import ui.theme.PermitStatusColors
import androidx.compose.material.icons.filled.Share

class ImagePreviewView {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before the first composition.
     */
    lateinit var viewModel: ImagePreviewViewModel
    /**
     * Used only by the back button, and it must be set before that button is tapped.
     */
    lateinit var navController: NavController

    /*
     * Composes and renders the ImagePreviewView.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun ImagePreviewView() {
        val context = LocalContext.current
        val activity = context.findActivity()
        val chosenImages = remember {
            viewModel.imagesObjects
        }
        val images = remember { viewModel.images }
        // shareEnabled is asserted non-null, so a null value throws on first composition rather
        // than hiding the share icon.
        val showShare = remember { viewModel.shareEnabled!! }
        val showIndicator = remember { viewModel.swipeEnabled!! }
        // Passed to rememberPagerState as the page shown first.
        val initialPage = remember { viewModel.initialIndex }
        // Dots appear only when there are two or more images: a single image or an empty list
        // gives false.
        val isMultipleImages = images.isNotEmpty() && images.size > 1
        // The page count is read from images.size, so an empty list gives a pager with no pages.
        val pagerState = rememberPagerState(initialPage) { images.size }

        // Created once outside the pager and passed to every page's Zoomable, which limits pinch
        // scaling to between 0.3x and 3x.
        val zoomableState = rememberZoomableState(
            minScale = 0.3f,
            maxScale = 3.0f,
        )

        Box(
            modifier = Modifier
                .clip(RectangleShape)
                .fillMaxSize()
                .background(Color(0xFF444444)),
        ) {
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = true,
                modifier = Modifier
                    .fillMaxSize(),
            ) { index ->
                val isTransforming = zoomableState.isZooming
                // While a zoom is in progress, the zIndex is raised to 1 so the enlarged page
                // draws above the neighbouring pages.
                Zoomable(
                    Modifier
                        .fillMaxSize()
                        .zIndex(if (isTransforming) 1f else 0f),
                    zoomableState,
                ) {
                    // A null resized_300Url falls back to an empty model string instead of
                    // failing.
                    GenericImage(
                        model = images[index].resized_300Url ?: "",
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            // Page indicator dots
            if (isMultipleImages) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Draws one 8dp dot per image and colours the dot whose index equals
                    // currentPage. For example, with three images on page 1, the middle dot is
                    // selected.
                    repeat(images.size) { index ->
                        val isSelected = pagerState.currentPage == index
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    color = if (isSelected) {
                                        PermitStatusColors.SelectedIndicator
                                    } else {
                                        PermitStatusColors.UnselectedIndicator
                                    },
                                    shape = CircleShape,
                                ),
                        )
                    }
                }
            }

            // navigateUp leaves the preview and returns to the previous destination.
            IconButton(
                onClick = {
                    navController.navigateUp()
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp),
                content = {
                    Icon(
                        Icons.AutoMirrored.Default.ArrowBack,
                        "",
                    )
                },
            )

            // showShare was remembered once, so the icon stays shown or hidden for as long as this
            // composable lives.
            AnimatedVisibility(
                visible = showShare,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(8.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // Shares the image of the current page
                            val url = images[pagerState.currentPage].resized_300Url
                            // When the current page has no resized URL, tapping share does
                            // nothing.
                            if (url != null) {
                                // The shared ShareHelper is created on the first share tap and
                                // reused on later taps.
                                if (ShareHelper.instance == null) {
                                    ShareHelper.instance = ShareHelper()
                                }
                                val shareHelper = ShareHelper.instance
                                // The null check is repeated after the assignment because instance
                                // is a mutable nullable property, so the compiler cannot
                                // smart-cast it.
                                if (shareHelper != null) {
                                    // activity is asserted non-null here, so a context that findActivity
                                    // cannot resolve to an activity throws only when sharing, not
                                    // while rendering.
                                    shareHelper.share(
                                        activity!!,
                                        context,
                                        url,
                                    )
                                }
                            }
                        },
                    tint = PermitStatusColors.ShareIconTint,
                )
            }
        }
    }
}
