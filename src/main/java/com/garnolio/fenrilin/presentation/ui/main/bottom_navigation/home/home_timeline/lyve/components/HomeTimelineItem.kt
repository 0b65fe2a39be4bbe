/*
 * Renders one timeline post as a clickable rounded card with a header, an optional cropped main
 * image with a badge for multiple images, and an optional link preview. The header holds the
 * avatar, author name, pin icon, post time and linkified description. RenderPostItem reads the
 * PostItem and also writes to it. When link detection in the description reports URLs, the first
 * non-empty one is stored in postItem.urlPreview, and the preview branch draws only when that
 * field is non-null at composition time. Card and description taps go to onItemClicked, tapped
 * links go to navigateToWebView, and sizes scale with rememberWindowInfo.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import linkpreview.LinkPreviewLoader
import app.util.StringUtils.detectLanguage
import windowsize.rememberWindowInfo

/**
 * Holds no state of its own; the composable is a member function, so callers need an instance to
 * render a post.
 */
class HomeTimelineItem {

    /**
     * The card's content depends on postItem's nullable fields, and each missing author name, post
     * time, description, image list or preview URL drops only its own piece of the layout.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun RenderPostItem(
        postItem: PostItem,
        onItemClicked: () -> Unit,
        navigateToWebView: (String) -> Unit,
    ) {
        // Gives the window-relative values used below: verticalPadding for the card's side
        // padding, the avatar corner and the spacer, and screenWidth for the avatar size.
        val windowInfo = rememberWindowInfo()

        Spacer(modifier = Modifier.padding(4.dp))
        // The card is capped at 150.dp tall and holds the 140.dp image, so the header and image
        // share that height. The clickable modifier makes a tap anywhere outside the description
        // call onItemClicked.
        Card(
            modifier = Modifier
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
                .fillMaxWidth()
                .heightIn(max = 150.dp)
                .clickable { onItemClicked() },
            shape = RoundedCornerShape(26.dp),
            backgroundColor = PermitStatusColors.cardBackground,
            border = BorderStroke(0.dp, PermitStatusColors.cardBorder),
            elevation = 0.dp,
        ) {

            ConstraintLayout() {
                // The four references tie the parts together: header sits above images, moreImages
                // is pinned to a corner of images, and preview sits beside header.
                val (header, images, moreImages, preview) = createRefs()

                Column(
                    modifier = Modifier
                        .padding(4.dp)
                        .constrainAs(header) {
                            // Linking the header's bottom to the image's top keeps the text above
                            // the image, and fillToConstraints lets the header take the width left
                            // by those links.
                            bottom.linkTo(images.top)
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            width = Dimension.fillToConstraints
                            height = Dimension.preferredWrapContent
                        }
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .fillMaxWidth()
                    ) {
                        // The avatar is a square a tenth of the screen width, so a 400.dp wide
                        // screen gives a 40.dp avatar.
                        Card(
                            modifier = Modifier.size(windowInfo.screenWidth / 10),
                            shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding),
                            border = BorderStroke(2.dp, PermitStatusColors.avatarBorder),
                            elevation = 0.dp,
                        ) {
                            GenericImage(
                                modifier = Modifier,
                                model = postItem.author?.images?.resized_160Url ?: "",
                                placeholder = R.drawable.placeholder_person
                            )
                        }
                        // padding applies on every side, so this spacer is a full verticalPadding
                        // wide. For example, 16.dp of verticalPadding gives a 16.dp gap between
                        // avatar and name.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                        Column {
                            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                // The name fills the row's width above the pin, and the pin is
                                // anchored to the bottom-start corner.
                                val (name, pin) = createRefs()

                                // With no username the name text is not composed, but the pin is
                                // still laid out against the parent.
                                postItem.author?.username?.let { username ->
                                    Body2Text(
                                        modifier = Modifier.constrainAs(name) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            top.linkTo(parent.top)
                                            bottom.linkTo(pin.top)
                                            width = Dimension.fillToConstraints
                                        },
                                        text = username,
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis,
                                        color = PermitStatusColors.textColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                // The pin icon takes no space unless the post is pinned
                                Image(
                                    painter = painterResource(R.drawable.ic_pin_post),
                                    contentDescription = stringResource(
                                        R.string.content_description,
                                        stringResource(R.string.social_pinned_post)
                                    ),
                                    modifier = Modifier
                                        .size(if (postItem.pinned == 1) 16.dp else 0.dp)
                                        .constrainAs(pin) {
                                            // Because its size is 0.dp when pinned is anything but
                                            // 1, an unpinned post keeps this constraint without
                                            // showing or taking space.
                                            start.linkTo(parent.start)
                                            bottom.linkTo(parent.bottom)
                                        }
                                )
                            }
                            // The post time line is omitted entirely when postTime is null.
                            postItem.postTime?.let { postTime ->
                                Body3Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = postTime,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                    color = PermitStatusColors.textColor,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                    // detectLanguage picks the alignment: text detected as English is left-aligned
                    // and any other result is right-aligned. At most four lines are shown before
                    // ellipsis.
                    postItem.description?.let { description ->
                        LinkifyText(
                            text = description,
                            modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                            color = PermitStatusColors.textColor,
                            style = MaterialTheme.typography.body1,
                            textAlign = if (detectLanguage(description) == Language.ENGLISH) TextAlign.Left else TextAlign.Right,
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                            isSelectable = false,
                            isClickable = true,
                            onUrlsFound = { urlList ->
                                // The first non-empty URL becomes the post's preview link
                                if (urlList.isNotEmpty() && urlList[0].isNotEmpty()) {
                                    // This writes into the shared PostItem instance, so the
                                    // preview URL stays on the object after this composition and
                                    // is read by the urlPreview branch below.
                                    postItem.urlPreview = urlList[0]
                                }
                            },
                            onLinkClicked = { navigateToWebView(it) },
                            onClick = { onItemClicked() }
                        )
                    }
                }

                // A null image list counts as zero images, so hasImages is false for a post with no
                // image list or an empty one.
                val hasImages = (postItem.images?.size ?: 0) != 0
                // One image gives false and three give true, so the badge appears only when there
                // is more than one image to see.
                val hasMultipleImages = hasImages && (postItem.images?.size ?: 0) > 1

                // The main image is composed only for a non-empty list, the same case that sets
                // hasImages.
                postItem.images?.let { imageList ->
                    if (imageList.size > 0) {
                        // Inside this branch hasImages is already true, so the image is visible
                        // whenever it is composed. It is 140.dp tall and anchored to the card's
                        // bottom edge.
                        AnimatedVisibility(
                            visible = hasImages,
                            modifier = Modifier
                                .height(140.dp)
                                .constrainAs(images) {
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                        ) {
                            // Only the first image is shown, using its 300-pixel resized URL and
                            // cropped to fill the area.
                            GenericImage(
                                model = imageList[0].resized_300Url ?: "",
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // The badge is 35.dp with 8.dp of top and end padding, leaving a 27.dp square icon
                // tinted white at the bottom-start corner of the image area.
                AnimatedVisibility(
                    visible = hasMultipleImages,
                    modifier = Modifier
                        .size(35.dp)
                        .padding(top = 8.dp, end = 8.dp)
                        .constrainAs(moreImages) {
                            start.linkTo(images.start)
                            bottom.linkTo(images.bottom)
                        }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_multiple_images),
                        contentDescription = null,
                        tint = Color.White
                    )
                }

                // The preview is shown only when urlPreview holds a value, whether set here by
                // onUrlsFound or already on the PostItem. With visible fixed to true, it never
                // animates out while composed.
                postItem.urlPreview?.let {
                    AnimatedVisibility(
                        visible = true,
                        modifier = Modifier.constrainAs(preview) {
                            // The preview sits to the right of the header and is centered
                            // vertically across the whole card.
                            start.linkTo(header.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                    ) {
                        // The callback receives both the post and whether it has images, and
                        // getPreview is given the URL read back from postItem rather than the let
                        // parameter.
                        LinkPreviewLoader(LyveImageCallback(postItem, hasImages)).getPreview(postItem.urlPreview)
                    }
                }
            }
        }
    }
}
