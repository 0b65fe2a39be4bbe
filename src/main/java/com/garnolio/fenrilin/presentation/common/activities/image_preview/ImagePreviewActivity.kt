/*
 * Shows the view model's list of images as a full-screen, swipeable pager in which each page can
 * be zoomed, with a close button, a page indicator when there is more than one image, and a share
 * button when sharing is enabled. onCreate builds the whole Compose tree, reading the language,
 * image list and share flag from the view model. One pager state is shared by the pager, the
 * indicator and the share click, so sharing acts on the page currently shown. Both the close
 * button and back finish the activity.
 */
package com.garnolio.fenrilin.presentation.common.activities.image_preview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberScaffoldState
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
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import app.imagepreview.hilt.HiltImagePreviewActivity
import extensions.findActivity
import helpers.ShareHelper
import androidx.compose.runtime.mutableStateOf
import com.mxalbert.zoomable.OverZoomConfig
import com.mxalbert.zoomable.rememberZoomableState
import com.mxalbert.zoomable.Zoomable

/**
 * Opting in here covers every accompanist pager call in the class, since they are all marked
 * experimental.
 */
@OptIn(ExperimentalPagerApi::class)
class ImagePreviewActivity : HiltImagePreviewActivity() {

    /**
     * The view model is created lazily on first access and is scoped to this activity, so it
     * outlives configuration changes while the Compose tree is rebuilt.
     */
    private val viewModel by viewModels<ImagePreviewViewModel>()

    /**
     * Assigned inside setContent on every composition; reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    init {
        // The created holder is not kept.
        mutableStateOf(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The setContent lambda has no receiver, so this still refers to the activity; the
            // close button uses it to finish.
            val activity = this

            // remember caches the holder object, not its value; value is read again each time this
            // content runs.
            val selectedLanguage = remember { viewModel.selectedLanguage }
            scaffoldState = rememberScaffoldState()
            // Starts at page 0; its currentPage drives the indicator dots and picks which image
            // the share button sends.
            val pagerState = rememberPagerState()

            // This result is nullable and is forced with !! only when share is tapped, so a
            // context without an activity fails at that moment.
            val contextActivity = LocalContext.current.findActivity()
            val context = LocalContext.current

            val imagesObject = remember { viewModel.imagesObject }

            // Read once and kept, because remember has no key; later changes to shareEnabled are
            // not picked up, and !! throws if it holds no value at first composition.
            val showShare = remember { viewModel.shareEnabled.value!! }

            // Worked cases: size 0 gives false, size 1 gives 1 > 1 = false, size 3 gives true, so
            // the indicator appears only for two or more images.
            val showImageIndicator =
                if (imagesObject.value?.size != 0) imagesObject.value?.size!! > 1 else false


            FenriLinScaffoldTheme(
                language = selectedLanguage.value,
                scaffoldState = scaffoldState
            ) {
                // The padding Scaffold hands down is applied to the Surface so content is not
                // drawn under scaffold slots.
                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = { scaffoldState.snackbarHostState }
                ) { paddingValues ->
                    Surface(
                        modifier = Modifier.padding(paddingValues),
                        color = MaterialTheme.colors.primary
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                // Clipping to the rectangle keeps a zoomed image from drawing
                                // outside this box; the box scope also supplies the align
                                // modifiers used by the overlays below.
                                BoxWithConstraints(
                                    modifier = Modifier
                                        .clip(RectangleShape)
                                        .fillMaxWidth()
                                        .background(Color.DarkGray)
                                ) {
                                    // Nothing is paged while the list is null; count equals the
                                    // list size, so every page index is valid for
                                    // imagesObject[page].
                                    imagesObject.value?.let { imagesObject ->
                                        HorizontalPager(
                                            count = imagesObject.size,
                                            modifier = Modifier.fillMaxSize(),
                                            state = pagerState
                                        ) { page ->
                                            val zoomableState = rememberZoomableState(
                                                overZoomConfig = OverZoomConfig(1f, 1f)
                                            )
                                            Zoomable(
                                                // The page being handled is drawn above its neighbours
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .zIndex(if (zoomableState.isZooming) 1f else 0f),
                                                state = zoomableState
                                            ) {
                                                // Coil loads the resized URL asynchronously; Crop
                                                // fills the page and cuts off whatever overflows.
                                                Image(
                                                    painter = rememberAsyncImagePainter(imagesObject[page].resized_300Url),
                                                    contentDescription = "",
                                                    modifier = Modifier.fillMaxSize(),
                                                    contentScale = ContentScale.Crop
                                                )
                                            }
                                        }
                                    }

                                    // visible comes from a value computed when this content ran,
                                    // so it does not animate while the list stays unchanged.
                                    androidx.compose.animation.AnimatedVisibility(
                                        visible = showImageIndicator,
                                        modifier = Modifier
                                            .align(Alignment.BottomCenter)
                                            .padding(16.dp)
                                    ) {
                                        // Tied to the same pagerState as the pager, so the
                                        // highlighted dot follows swipes.
                                        HorizontalPagerIndicator(
                                            pagerState = pagerState,
                                            modifier = Modifier,
                                            activeColor = MaterialTheme.colors.onBackground,
                                            inactiveColor = MaterialTheme.colors.onSecondary
                                        )
                                    }

                                    // Closing finishes the activity directly, matching the back
                                    // behaviour below.
                                    IconButton(
                                        onClick = { activity.finish() },
                                        modifier = Modifier
                                            .align(Alignment.TopStart)
                                            .padding(16.dp)
                                    ) {
                                        Icon(Icons.Default.Close, contentDescription = null)
                                    }

                                    androidx.compose.animation.AnimatedVisibility(
                                        visible = showShare,
                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .padding(16.dp)
                                    ) {

                                        // An Icon with clickable is used instead of IconButton;
                                        // the 48dp size with 8dp padding inside leaves a 32dp
                                        // glyph.
                                        Icon(
                                            Icons.Default.Share,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(48.dp)
                                                .padding(8.dp)
                                                .align(Alignment.TopEnd)
                                                .clickable {
                                                    // getOrNull and the ?. chain make a tap do nothing
                                                    // when the page index is out of range or the URL is
                                                    // null; the ShareHelper is created on the first tap
                                                    // and stored in its instance field for reuse.
                                                    imagesObject.value?.getOrNull(pagerState.currentPage)
                                                        ?.resized_300Url?.let { url ->
                                                            (ShareHelper.instance ?: ShareHelper().also { ShareHelper.instance = it })
                                                                .share(contextActivity!!, context, url)
                                                        }
                                                }
                                        )

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The ?. skips this call when the activity has no support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Back finishes straight away without calling super.
     */
    override fun onBackPressed() {
        finish()
    }
}
