/*
 * Draws one social post as a card: an author header with an overflow menu, linked description
 * text, an event title, an image pager, a link preview line and a row of actions. Every user
 * action leaves through a callback parameter. The composable keeps only local UI state: menu
 * expansion, the preview flag and the image sizes. The post type string is mapped to a PostType
 * first, and that value, together with the image count and isMember, decides which sections
 * appear. The preview flag is set either from the post's metaData or through a
 * PostItemMetaCallback that holds the same state object.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.PostType
import app.util.StringUtils.detectLanguage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import kotlinx.coroutines.FlowPreview
import linkpreview.LinkPreviewLoader
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@FlowPreview
@ExperimentalCoilApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
@Composable
fun PostDetailsItem(
    currentUserId: String?,
    postItem: PostItem,
    isMember: Boolean,
    navigateToWebView: (String) -> Unit,
    onDeletePost: (PostItem) -> Unit,
    reportPostClick: (PostItem) -> Unit,
    likePostClick: (PostItem) -> Unit,
    viewLikesClick: (PostItem) -> Unit,
    joinEventClick: (PostItem) -> Unit,
    onImageClick: (images: java.util.ArrayList<ImagesObject>, selectedItem: Int) -> Unit,
    ongoingClick: (java.util.ArrayList<LikesItem>) -> Unit,
    onClickOnPostText: (postItem: PostItem) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    val state = rememberPagerState()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // screenWidth is in dp and sizes the pager height, while width below is raw pixels from
    // display metrics and is turned back into dp inside the pager, so the two dimensions come from
    // different sources.
    val screenWidth = configuration.screenWidthDp.dp
    val context = LocalContext.current
    val width = context.resources.displayMetrics.widthPixels
    // A null images list counts as empty, so hasImages is false both for null and for an empty
    // list.
    val isEmptyList = postItem.images?.isEmpty() ?: true
    val hasImages = !isEmptyList
    // True only for two or more images; one image gives false, and so does a null list.
    val isMultiImage =
        if (hasImages) (postItem.images?.size ?: 0) > 1 else false
    // The match is exact and case-sensitive. "issue" and "public" both give ISSUE, "Announcements"
    // must arrive capitalised, and any other or null value falls through to DISCUSSION, which also
    // earns the action row below.
    val type = when (postItem.postType) {
        "issue", "public" -> PostType.ISSUE
        "request" -> PostType.REQUEST
        "recommendation" -> PostType.RECOMMENDATION
        "classified" -> PostType.CLASSIFIED
        "event" -> PostType.EVENT
        "business_listing" -> PostType.BUSINESS_LISTINGS
        "Announcements" -> PostType.ANNOUNCEMENTS
        "request" -> PostType.REQUEST
        "request_permission" -> PostType.REQUEST_PERMISSION
        else -> PostType.DISCUSSION
    }
    // The type of the first image, or -1 with no images. remember has no keys, so this is computed
    // once for this spot in the composition and is not recomputed if a different postItem later
    // arrives here.
    var imageType = remember {
        mutableStateOf(
            if (hasImages) postItem.images?.get(0)?.imageType
            else -1
        )
    }
    // Exactly one image whose type is 0 or 1 gets a pager as tall as the screen is wide; every
    // other case gets two thirds. On a 360dp screen that is 360.dp or 240.dp. With no images,
    // imageType is -1 and the result is 240.dp, but the pager is hidden then anyway.
    var imageHeight = remember {
        mutableStateOf(if ((postItem.images?.size ?: 0) == 1 && (imageType.value == 0 || imageType.value == 1)) (screenWidth) else (screenWidth * 2 / 3))
    }
    // The same rule in pixels: on a 1080 px display this gives 1080 or 720.
    var imageWidth = remember {
        mutableStateOf(if ((postItem.images?.size ?: 0) == 1 && (imageType.value == 0 || imageType.value == 1)) (width) else (width * 2 / 3))
    }
    // Written either directly from metaData further down or by the PostItemMetaCallback handed to
    // LinkPreviewLoader; the preview row reads it.
    var showLinkPreview = remember {
        mutableStateOf(false)
    }

    // Opened by tapping the overflow icon. Closed on dismiss and before either menu callback runs.
    var showDeleteMenu = remember {
        mutableStateOf(false)
    }

    Card(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .heightIn(min = 100.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = PermitStatusColors.cardBackground,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(0.dp)
        ) {
            Spacer(modifier = Modifier.padding(4.dp))
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                    .fillMaxWidth()
            ) {
                // Author avatar
                Card(
                    modifier = Modifier.size(windowInfo.screenWidth / 8),
                    shape = RoundedCornerShape(windowInfo.spacing.small * 2),
                    border = BorderStroke(2.dp, PermitStatusColors.avatarBorder),
                    elevation = 0.dp
                ) {
                    Image(
                        painter = rememberImagePainter(data = postItem.author?.images?.resized_160Url),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Takes 90% of the width left in the row, which leaves room for the overflow icon
                // at the end.
                Column(
                    modifier = Modifier.fillMaxWidth(0.9f)
                ) {
                    Body2Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = postItem.author?.username ?: "",
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = PermitStatusColors.text,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // postTime must be non-null here; the !! throws a NullPointerException
                    // otherwise.
                    Body3Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = postItem.postTime!!,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = PermitStatusColors.text,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                Box {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { showDeleteMenu.value = true },
                        tint = PermitStatusColors.icon
                    )
                    DropdownMenu(
                        expanded = showDeleteMenu.value,
                        onDismissRequest = { showDeleteMenu.value = false },
                        modifier = Modifier
                    ) {
                        // The author sees Delete and anyone else sees Report. The comparison is
                        // plain equality, so a null author id with a null currentUserId also
                        // counts as a match.
                        if (postItem.author?.userId == currentUserId) {
                            // The menu flag is cleared first, so the menu closes even if the
                            // callback navigates away.
                            DropdownMenuItem(onClick = {
                                showDeleteMenu.value = false
                                onDeletePost(postItem)
                            }) {
                                Text(text = "Delete")
                            }
                        } else {
                            DropdownMenuItem(onClick = {
                                showDeleteMenu.value = false
                                reportPostClick(postItem)
                            }) {
                                Text(text = "Report")
                            }
                        }
                    }
                }
            }
            // A null description draws no text at all, and the spacer below still follows.
            postItem.description?.let {
                // Only Language.ENGLISH aligns left; any other detected language aligns right.
                val language = detectLanguage(it)
                // Inside onLinkClicked, it is the tapped link, not the description, so
                // navigateToWebView receives the URL. A tap outside a link calls onClickOnPostText
                // with the whole post.
                LinkifyText(
                    text = it,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                        .fillMaxWidth(),
                    color = PermitStatusColors.text,
                    style = MaterialTheme.typography.body1,
                    textAlign = if (language == Language.ENGLISH) TextAlign.Left else TextAlign.Right,
                    maxLines = Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                    isClickable = true,
                    onLinkClicked = {
                        navigateToWebView(it)
                    },
                    onClick = { onClickOnPostText(postItem) }
                )
            }

            Spacer(modifier = Modifier.padding(4.dp))
            // Shown only for EVENT posts. A null postTitle shows an empty heading rather than
            // hiding the row.
            AnimatedVisibility(
                visible = type == PostType.EVENT,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            ) {
                Row(modifier = Modifier.padding(4.dp)) {
                    Text(
                        text = postItem.postTitle ?: "",
                        style = MaterialTheme.typography.h6,
                    )
                }
            }

            // The height is the remembered imageHeight, fixed at first composition, so every page
            // shares one height.
            AnimatedVisibility(
                visible = hasImages,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight.value)
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 6.dp)
            ) {
                // One page per image. With several images each page is imageWidth pixels wide,
                // which is always the two-thirds value since the count is not 1; a single image
                // takes the full pixel width. For example, 3 images on a 1080 px screen at density
                // 2.75 give pages of 720 px, about 262dp. A tap passes the whole list and the
                // tapped page index.
                HorizontalPager(count = postItem.images?.size ?: 0, state = state) { page ->
                    Image(
                        painter = rememberImagePainter(data = postItem.images?.get(page)?.original),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(with(LocalDensity.current) { (if (isMultiImage) imageWidth.value else width).toDp() })
                            .fillMaxHeight()
                            .clickable { postItem.images?.let { onImageClick(it, page) } }
                    )
                }
            }

            // Only the nullness of metaData matters here. The loader runs only when metaData is
            // null and urlPreview is non-null; otherwise the flag is derived from the existing
            // fields.
            var previewData = postItem.metaData
            if (previewData == null) {
                if (postItem.urlPreview != null) {
                    LinkPreviewLoader(PostItemMetaCallback(postItem, showLinkPreview)).load(postItem.urlPreview)
                }
            } else {
                // Show the preview when any of image, title or description is present
                showLinkPreview.value = !postItem.metaData?.imageurl.isNullOrBlank() ||
                        !postItem.metaData?.title.isNullOrBlank() ||
                        !postItem.metaData?.description.isNullOrBlank()
            }

            // The preview line needs the flag and no images, so a post with images never shows it.
            // The tap sends urlPreview, or an empty string when it is null.
            AnimatedVisibility(
                visible = showLinkPreview.value && !hasImages,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 6.dp)
                    .clickable { navigateToWebView(postItem.urlPreview ?: "") }
            ) {
                Row(modifier = Modifier.padding(top = 6.dp, bottom = 4.dp))
                {
                    Text(
                        text = postItem.urlPreview ?: "",
                        style = MaterialTheme.typography.h6,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // Actions need membership and a DISCUSSION or EVENT type. ISSUE, REQUEST and the other
            // mapped types show no action row.
            AnimatedVisibility(
                visible = isMember && (type == PostType.DISCUSSION || type == PostType.EVENT),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // SpaceBetween spreads two texts for discussions and four for events across the
                // full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = "Like", modifier = Modifier.clickable { likePostClick(postItem) })
                    Text(text = "Likes", modifier = Modifier.clickable { viewLikesClick(postItem) })
                    // Join and Going exist only for events; discussions get just Like and Likes.
                    if (type == PostType.EVENT) {
                        Text(text = "Join", modifier = Modifier.clickable { joinEventClick(postItem) })
                        // If going is null the tap does nothing, and an empty list still calls
                        // ongoingClick with an empty ArrayList.
                        Text(text = "Going", modifier = Modifier.clickable { postItem.going?.let { going ->
                            // The going entries are copied into LikesItem objects, so the likes sheet lists them.
                            ongoingClick(going.mapTo(java.util.ArrayList()) {
                                // The arguments are positional, so their order must match the
                                // LikesItem constructor parameters.
                                LikesItem(it.posId, it.user_id, it.user_email, it.userName, it.memberType, it.imagesObject)
                            })
                        } })
                    }
                }
            }
        }
    }
    // Sits outside the card, so it adds a gap below each post when these items are stacked.
    Spacer(modifier = Modifier.padding(4.dp))
}
