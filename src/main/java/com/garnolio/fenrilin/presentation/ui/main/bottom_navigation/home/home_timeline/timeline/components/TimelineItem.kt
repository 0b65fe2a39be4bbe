/*
 * Renders one timeline post as a rounded, clickable card. RenderTimelineItem turns the post's
 * image list and the screen width into sizing values held in remembered state, and maps the
 * postType string to a PostType. It hands these values and the caller's callbacks to
 * TimelineItemCardBody, whose returned composable is invoked inside the card. The three top-level
 * lambdas supply the dropdown item text for reporting, reported and deleting a post. Each
 * remembered value is computed on the item's first composition and then kept.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import android.annotation.SuppressLint
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.roundToInt
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

// Contents of the post options dropdown menu items.
val reportPostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_report_post),
    )
}

/**
 * Same layout as the report item, but with its own string and drawn in red.
 */
val reportedPostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_reported_post),
        color = Color.Red,
    )
}

/**
 * Uses the default text colour, unlike the reported item.
 */
val deletePostLambda: @Composable RowScope.() -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.social_delete_post),
    )
}

/**
 * Holds no state of its own; all per-post state lives in remembered values inside
 * RenderTimelineItem.
 */
class TimelineItem {

    /**
     * Draws a post card between two spacers. Nothing is computed after the first composition:
     * later recompositions reuse the remembered heights, image type and widths. Every user action
     * is routed out through the callback parameters.
     */
    @SuppressLint("NotConstructor")
    @OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
    @Composable
    fun RenderTimelineItem(
        postItem: PostItem,
        currentUserId: String?,
        postImagesArray: MutableState<ArrayList<ImagesObject>>,
        isEnabled: Boolean,
        onDeletePost: (PostItem) -> Unit,
        reportPostClick: (PostItem) -> Unit,
        likePostClick: (PostItem) -> Unit,
        joinEventClick: (PostItem) -> Unit,
        navigateToWebView: (String) -> Unit,
        navigateToImagePreviewFragment: (Boolean, Boolean, Int) -> Unit,
        likesActionEvent: (ArrayList<LikesItem>?) -> Unit,
        goingActionEvent: (ArrayList<LikesItem>?) -> Unit,
        onClickOnPostText: (PostItem) -> Unit,
    ) {
        // Window info and the pager state are only created here and passed through to the card
        // body; the pager state survives recomposition.
        val windowInfo = rememberWindowInfo()
        val state = rememberPagerState()
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // Width in dp, used for the Dp size below.
        val screenWidth = configuration.screenWidthDp.toFloat()
        // Despite the name, this is the display width in pixels, used for the pixel sizes below.
        val context = LocalContext.current.resources.displayMetrics.widthPixels
        // False only when images is a non-null empty list. A null list leaves this true, so the
        // height and image type below take their with-image branches for it.
        val hasImage = !(postItem.images != null && postItem.images!!.size == 0)
        // True only when there is more than one image; a null images list counts as no images
        // here.
        val singleImage = if (hasImage) (postItem.images?.size ?: 0) > 1 else false
        // Matching is exact and case-sensitive, so "announcements" in lower case does not match.
        // Any unmatched or null postType becomes DISCUSSION.
        val postCategory = when (postItem.postType) {
            "issue" -> {
                com.garnolio.fenrilin.utils.PostType.ISSUE
            }
            "request" -> {
                com.garnolio.fenrilin.utils.PostType.REQUEST
            }
            "recommendation" -> {
                com.garnolio.fenrilin.utils.PostType.RECOMMENDATION
            }
            "classified" -> {
                com.garnolio.fenrilin.utils.PostType.CLASSIFIED
            }
            "event" -> {
                com.garnolio.fenrilin.utils.PostType.EVENT
            }
            "business_listing" -> {
                com.garnolio.fenrilin.utils.PostType.BUSINESS_LISTINGS
            }
            "Announcements" -> {
                com.garnolio.fenrilin.utils.PostType.ANNOUNCEMENTS
            }
            "request" -> {
                com.garnolio.fenrilin.utils.PostType.REQUEST
            }
            "request_permission" -> {
                com.garnolio.fenrilin.utils.PostType.REQUEST_PERMISSION
            }
            else -> {
                com.garnolio.fenrilin.utils.PostType.DISCUSSION
            }
        }

        // With images, the height is a fifth of the pixel width; otherwise it is two thirds. For
        // example, 1080 px gives 216 with images and 720 without.
        val heightState = remember {
            mutableStateOf<Int?>(
                if (hasImage) (context.toDouble() / 5).roundToInt() else (context.toDouble() * 2 / 3).roundToInt()
            )
        }

        // Takes the first image's imageType. An empty list yields -1. A null list yields null,
        // because hasImage is true and the safe call stops.
        val imageTypeState = remember {
            mutableStateOf(
                if (hasImage) postItem.images?.get(0)?.imageType else -1
            )
        }

        // Image types 0 and 1 take the full width, any other type two thirds of it
        val imageContentSizeDpState = remember {
            // Full width only applies when exactly one image exists; zero, several or a null list
            // give two thirds. For example, a 360 dp screen gives 240 dp.
            mutableStateOf(
                Dp(
                    if(postItem.images != null && postItem.images!!.size == 1) {
                        if(imageTypeState.value != null && imageTypeState.value == 0) {
                            screenWidth
                        } else if(imageTypeState.value != null && imageTypeState.value == 2) {
                            screenWidth * 2/3
                        } else if(imageTypeState.value != null && imageTypeState.value == 1) {
                            screenWidth
                        } else {
                            screenWidth * 2/3
                        }
                    } else {
                        screenWidth * 2/3
                    }
                )
            )
        }

        // Same rule as the Dp size, but in integer pixels: the multiplication happens before the
        // division, so 1080 gives 720 and 1081 gives 2162 / 3, which is 720.
        val imageContentSizePxState = remember {
            mutableIntStateOf(
                if(postItem.images != null && postItem.images!!.size == 1) {
                    if(imageTypeState.value != null && imageTypeState.value == 0) {
                        context
                    } else if(imageTypeState.value != null && imageTypeState.value == 2) {
                        context * 2/3
                    } else if(imageTypeState.value != null && imageTypeState.value == 1) {
                        context
                    } else {
                        context * 2/3
                    }
                } else {
                    context * 2/3
                }
            )
        }

        // Expanded flags for the likes and going menus start collapsed. They are created here so
        // that they outlive recomposition of the card body that receives them.
        val likesMenuExpanded = remember { mutableStateOf(false) }
        val goingMenuExpanded = remember { mutableStateOf(false) }

        // With 4 dp padding on every side, the empty spacer takes 8 dp, separating this card from
        // its neighbours.
        Spacer(modifier = Modifier.padding(4.dp))
        // A click anywhere on the card reports the post through onClickOnPostText.
        // TimelineItemCardBody returns a composable, which the trailing () invokes right away
        // inside the card's content.
        Card(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .defaultMinSize(minWidth = 100.dp)
                .clickable { onClickOnPostText(postItem) },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = PermitStatusColors.cardBackground,
            elevation = 0.dp,
        ) {
            // The post's menu callbacks and the link callback are passed by name.
            TimelineItemCardBody(
                postItem,
                heightState,
                hasImage,
                context,
                postCategory,
                imageContentSizeDpState,
                likesMenuExpanded,
                isEnabled,
                windowInfo,
                goingMenuExpanded,
                currentUserId,
                onReportPost = reportPostClick,
                onDeletePost = onDeletePost,
                onUrlClick = navigateToWebView,
                onClickOnPostText,
                imageContentSizePxState,
                state,
                singleImage,
                postImagesArray,
                navigateToImagePreviewFragment,
                likePostClick,
                likesActionEvent,
                joinEventClick,
                goingActionEvent
            )()
        }
        // Matches the top spacer, so every card gets the same space above and below.
        Spacer(modifier = Modifier.padding(4.dp))
    }
}
