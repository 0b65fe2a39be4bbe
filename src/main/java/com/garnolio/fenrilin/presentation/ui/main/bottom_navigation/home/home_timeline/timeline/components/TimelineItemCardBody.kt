/*
 * Draws one timeline post in a single column. The top is a header of avatar, author, time,
 * optional pin and an overflow menu. Below it come the expandable text, event details, an image
 * pager, a link preview card and, for discussion and event posts, a footer. User actions leave
 * only through the callback parameters. The class itself writes only the state holders it was
 * given: dismissState opens and closes the menu, pageIndexState holds the text limit, and
 * visibleState records whether the link preview has content. The pager and the preview card
 * exclude each other through visible, so when images show the preview card stays hidden.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo
import linkpreview.LinkPreviewLoader
import app.util.StringUtils.detectLanguage
import ui.theme.PermitStatusColors.AvatarBorder
import ui.theme.PermitStatusColors.IconTint
import ui.theme.PermitStatusColors.LinkColor
import ui.theme.PermitStatusColors.TextPrimary

/**
 * Renders one timeline post as a composable invoked like a function; the state holders it receives
 * are read and written during composition, so the caller owns them and must keep them stable
 * across recompositions.
 */
@OptIn(ExperimentalPagerApi::class)
internal class TimelineItemCardBody(
    private val item: PostItem,
    private val pageIndexState: MutableState<Int?>,
    private val visible: Boolean,
    private val index: Int,
    private val type: PostType,
    private val pagerState: MutableState<Dp>,
    private val visibleState: MutableState<Boolean>,
    private val isPinnedVisible: Boolean,
    private val screenWidth: WindowInfo,
    val dismissState: MutableState<Boolean>,
    val currentUserId: String?,
    val onReportPost: (PostItem) -> Unit,
    val onDeletePost: (PostItem) -> Unit,
    val onUrlClick: (String) -> Unit,
    val onPostClick: (PostItem) -> Unit,
    private val pagerState1: MutableIntState,
    private val pagerState2: PagerState,
    private val isPinnedVisible1: Boolean,
    private val imagesState: MutableState<ArrayList<ImagesObject>>,
    val menuExpanded: (Boolean, Boolean, Int) -> Unit,
    val onPostClick1: (PostItem) -> Unit,
    val onLikesClick: (ArrayList<LikesItem>) -> Unit,
    val onPostClick2: (PostItem) -> Unit,
    val onLikesClick1: (ArrayList<LikesItem>) -> Unit
) {
    /**
     * Reads the post fields once at the top of each composition, so every section below works from
     * the same snapshot. Because item is a constructor value, showing a changed post needs a new
     * instance of this class.
     */
    @Composable
    operator fun invoke() {
        // Any value other than 1, including null, is treated as not pinned, both here and for the
        // pin icon.
        val pinned =
                  item.pinned
        // A missing author shows an empty username rather than failing.
        val otherUsername =
                             item.author?.username ?: ""
        // Throws if the post has no time, so every post reaching this item must carry postTime.
        val postTime =
                        item.postTime!!
        // A null description skips the text block and, through the length check below, the toggle
        // link.
        val postText =
                         item.description
        // Decides below whether the preview is fetched from the URL or built from stored metadata.
        val urlPreview =
                       item.metaData

        // Padding of 4dp on an empty Spacer adds 4dp on each side, giving 8dp of vertical space
        // before the header.
        Column(modifier = Modifier.padding(0.dp)) {
            Spacer(modifier = Modifier.padding(4.dp))
            // With a 360dp-wide screen the avatar is 45dp square.
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                    .fillMaxWidth()
            ) {
                // The avatar is one eighth of the screen width, with a corner radius of twice the
                // medium spacing.
                Surface(
                    modifier = Modifier.size(screenWidth.screenWidth / 8),
                    shape = RoundedCornerShape(screenWidth.spacing.medium * 2),
                    border = BorderStroke(2.dp, AvatarBorder),
                    elevation = 0.dp
                ) {
                    // Builds an AuthorImageContent for this post and invokes it in place, the same
                    // call pattern as this class.
                    AuthorImageContent(item)()
                }
                // Pinned posts leave room for the pin icon
                Column(modifier = Modifier.fillMaxWidth(if (pinned == 1) 0.8f else 0.9f)) {
                    // Long usernames wrap to a second line and are then cut with an ellipsis.
                    Body2Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = otherUsername,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = TextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // postTime is shown as the raw string; no date formatting happens here.
                    Body3Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = postTime,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = TextPrimary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }

                // Drawn only for pinned value 1, matching the narrower 0.8 text column above.
                if (pinned != null && pinned == 1) {
                    Spacer(modifier = Modifier.padding(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_pin_post),
                        contentDescription = stringResource(
                            id = R.string.content_description,
                            stringResource(id = R.string.social_pinned_post)
                        ),
                        modifier = Modifier
                            .align(Alignment.Top)
                            .padding(end = screenWidth.spacing.medium)
                    )
                }
                // The Box anchors the dropdown to the three-dot icon, so the menu opens next to
                // it.
                Box() {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null,
                        modifier = Modifier.clickable { dismissState.value = true },
                        tint = IconTint
                    )
                    // Expansion is bound to dismissState. Each item closes the menu after its
                    // callback, and a tap outside closes it through onDismissRequest.
                    DropdownMenu(
                        expanded = dismissState.value,
                        onDismissRequest = {
                            dismissState.value = false
                        },
                        modifier = Modifier
                    ) {
                        // Only the post's author sees "delete"; everyone else, including when the
                        // author id is null, gets the report entry, which calls onReportPost.
                        if (item.author?.userId == currentUserId) {
                            DropdownMenuItem(onClick = {
                                onDeletePost(item)
                                dismissState.value = false
                            }
                            ) {
                                Text(stringResource(id = R.string.social_delete_post))
                            }
                        } else {
                            DropdownMenuItem(onClick = {
                                onReportPost(item)
                                dismissState.value = false
                            }
                            ) {
                                Text(
                                    stringResource(id = R.string.social_post_report),
                                )
                            }
                        }
                    }
                }
            }

            // LinkifyText also reports the URLs it finds to a SetUrlPreviewAction for this item,
            // and passes link taps to onUrlClick and other taps to onPostClick.
            if (postText != null) {
                // Language is detected on the full text, not the cut one, so alignment stays the
                // same when expanding. English aligns left and anything else aligns right.
                LinkifyText(
                    // The limit cuts the shown text to that many characters; null shows it all.
                    text = pageIndexState.value?.let { postText.take(it) } ?: postText,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                        .fillMaxWidth(),
                    color = TextPrimary,
                    style = MaterialTheme.typography.body1,
                    textAlign = if (detectLanguage(postText) == Language.ENGLISH) TextAlign.Left else TextAlign.Right,
                    maxLines = Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                    isSelectable = false,
                    isClickable = true,
                    onUrlsFound = { urls -> SetUrlPreviewAction(item)(ArrayList(urls)) },
                    onLinkClicked = { url -> onUrlClick(url) },
                    onClick = { onPostClick(item) }
                )
            }
            // A null limit means the whole text is shown
            if ((pageIndexState.value ?: 0) < (item.description?.length ?: 0)) {
                // Because a null limit counts as 0 here, "see less" shows for any non-empty
                // description, while "see more" shows only when the limit is shorter than the
                // text. With index 200, a 350-character post gets "see more" and a 150-character
                // post gets no link.
                Text(
                    text = stringResource(
                        id = if (pageIndexState.value == null) R.string.see_less else R.string.see_more
                    ),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                        .clickable {
                            // Tapping toggles between the full text (null) and a character limit
                            // equal to this item's index.
                            pageIndexState.value = if (pageIndexState.value == null) index else null
                        },
                    color = LinkColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
            }
            // Another 8dp gap between the text and the media sections.
            Spacer(modifier = Modifier.padding(4.dp))
            // Event details animate in only for event posts.
            AnimatedVisibility(
                visible = type == PostType.EVENT,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            ) {
                // Built for every post, but only animated into view for event posts.
                TimelineItemInfoContent(item)
            }
            // The height comes from the Dp held in pagerState, so the caller controls how tall the
            // image area is.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pagerState.value)
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 6.dp)
            ) {
                // The pager states, image list and menuExpanded callback pass through unchanged;
                // this class does not read them.
                TimelineItemImagesContent(index, pagerState1, item, pagerState2, isPinnedVisible1, imagesState, menuExpanded)
            }

            // Without metadata the preview is fetched from the URL; otherwise it is shown when any field has content
            if (urlPreview == null) {
                if (item.urlPreview != null) {
                    // A new loader is built and a load is started on every recomposition while
                    // metadata is absent and a URL exists; the listener receives visibleState to
                    // reveal the card.
                    LinkPreviewLoader(UpdateMetaDataCallback(item, visibleState)).load(item.urlPreview)
                }
            } else {
                // Reads metaData through item again; it is the same object as urlPreview, already
                // known to be non-null here.
                val imageUrl = item.metaData?.imageurl
                val title = item.metaData?.title
                val description = item.metaData?.description
                // This runs on every recomposition, so visibleState always mirrors the current
                // metadata; the card shows when at least one of image, title or description is
                // non-blank.
                visibleState.value = !imageUrl.isNullOrBlank() ||
                        !title.isNullOrBlank() || !description.isNullOrBlank()
            }

            // The preview card shows only when it has content and the image pager is hidden.
            // Tapping it opens urlPreview through onUrlClick and does nothing when that is null.
            AnimatedVisibility(
                visible = visibleState.value && !visible,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 6.dp)
                    .clickable { item.urlPreview?.let { onUrlClick(it) } }
            ) {
                TimelineItemCardVisibility(item)
            }
            // isPinnedVisible gates only this footer; the image section uses isPinnedVisible1, a
            // separate flag.
            AnimatedVisibility(
                visible = isPinnedVisible && (type == PostType.DISCUSSION || type == PostType.EVENT),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // A null current user id is passed as an empty string.
                TimelineItemContent(type, currentUserId ?: "", item, onPostClick1, onLikesClick, onPostClick2, onLikesClick1)
            }
        }
    }
}
