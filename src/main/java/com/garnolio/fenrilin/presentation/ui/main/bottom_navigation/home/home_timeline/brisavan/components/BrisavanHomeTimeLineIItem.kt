/*
 * Draws one social post as a tappable timeline card. The top is an author header with avatar,
 * name, post time and an optional pin badge. Below it is a body row with the description text and,
 * when the post has images, a square thumbnail of the first one. Every size comes from the current
 * window's screen width and padding dimensions, so the card scales with the device. Taps on the
 * card and on plain description text both go to onItemClicked, while links inside the description
 * go to navigateToWebView. The description's metadata callback can write a URL into
 * postItem.urlPreview, and the block after it reads that field to start metadata loading.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import ui.theme.PermitStatusColors
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberAsyncImagePainter
import windowsize.rememberWindowInfo
import app.util.StringUtils
import metadata.MetaDataCallback
import com.garnolio.marsaBaghush.R

@Composable
fun BrisavanHomeTimelineItem(
    postItem: PostItem,
    onItemClicked: () -> Unit,
    navigateToWebView: (String) -> Unit
) {
    // Window info drives every dimension below: with a 360dp screen width the card is about 138dp
    // tall, the avatar is 45dp and the thumbnail is 80dp.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions

    // A null image list counts as zero images, so hasImages is false for a post with no image
    // list or an empty one.
    val hasImages = (postItem.images?.size ?: 0) != 0
    // True only for two or more images; it turns on the multiple-images badge over the thumbnail.
    val hasMultipleImages = hasImages && ((postItem.images?.size ?: 0) > 1)
    // In this chain clickable follows padding, so the tappable region is the area inside the start
    // and end padding, not the padding itself.
    val modifier = Modifier
        .fillMaxWidth()
        .height(windowInfo.screenWidth / 2.6f)
        .width(windowInfo.screenWidth / 1.2f)
        .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
        .clickable { onItemClicked() }

    SolidCard(
        modifier = modifier,
        colors = PermitStatusColors.cardColors,
        borderWidth = 1,
        borderColor = PermitStatusColors.borderColor
    ) {

        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(dimensions.verticalPadding / 2))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(dimensions.verticalPadding / 2))

                // Avatar frame with a corner radius of twice the vertical padding. A missing
                // author, author images or resized_160Url gives GenericImage a null imageUrl along
                // with the person placeholder id.
                Card(
                    shape = RoundedCornerShape(dimensions.verticalPadding * 2),
                    modifier = Modifier.size(windowInfo.screenWidth / 8),
                    border = BorderStroke(2.dp, PermitStatusColors.avatarBorderColor)
                ) {
                    GenericImage(modifier = Modifier,
                        imageUrl = postItem.author?.images?.resized_160Url,
                        defaultImageId = R.drawable.placeholder_person)
                }

                // Padding applies to every side of this empty Spacer, so the gap beside the avatar
                // is a full verticalPadding wide rather than half.
                Spacer(modifier = Modifier.padding(dimensions.verticalPadding / 2))

                // The only weighted child in this row, so it takes whatever width is left after
                // the avatar, the spacers and any pin badge are measured.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.9f)
                        .padding(end = dimensions.verticalPadding)
                        .align(Alignment.Top)
                ) {
                    // Name and time are each skipped when null, so a post with no author still
                    // shows its time, and a post with neither leaves this column empty.
                    postItem.author?.username?.let {
                        Body3Text(text = it,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.textColor,
                            textAlign = TextAlign.Start)
                    }

                    postItem.postTime?.let {
                        Body3Text(text = it,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.textColor,
                            textAlign = TextAlign.Start)
                    }
                }

                // Only a pinned value of exactly 1 shows the badge; null, 0 or any other number
                // hides both the badge and its trailing spacer.
                if (postItem.pinned != null && postItem.pinned == 1) {
                    Box(modifier = Modifier.align(Alignment.Top)) {
                        Image(painter = painterResource(id = R.drawable.ic_pin_post),
                            contentDescription = stringResource(id = R.string.content_description,
                                stringResource(id = R.string.social_pinned_post))
                        )
                    }
                    Spacer(modifier = Modifier.width(dimensions.verticalPadding / 2))
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = dimensions.horizontalPadding / 2)
            ) {
                // This column fills the width left beside the thumbnail; when there are no images
                // it is the row's only child and spans the row minus the end padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(if (hasImages) 0.7f else 1f)
                        .padding(start = dimensions.verticalPadding)
                ) {
                    postItem.description?.let {
                        // Alignment follows the description's detected language: Left only when
                        // StringUtils reports English, and Right for every other result. The text
                        // shows at most four lines without expanding and keeps at least two lines
                        // of height. onMetaData stores the first reported URL in
                        // postItem.urlPreview only when the list is non-empty and that entry is
                        // non-empty, so an empty result leaves any earlier preview URL in place.
                        LinkifyText(
                            text = it,
                            modifier = Modifier
                                .padding(top = dimensions.horizontalPadding,
                                    end = dimensions.horizontalPadding),
                            textColor = PermitStatusColors.textColor,
                            textStyle = MaterialTheme.typography.bodyMedium,
                            textAlign = if (StringUtils.detectLanguage(it) == Language.ENGLISH) TextAlign.Left else TextAlign.Right,
                            maxLines = 4,
                            minLines = 2,
                            expandable = false,
                            linkClickable = true,
                            onMetaData = { urlList ->
                                if (urlList.size > 0 && urlList[0].isNotEmpty()) postItem.urlPreview =
                                    urlList[0]
                            },
                            onClickUrl = { navigateToWebView(it) },
                            onItemClick = { onItemClicked() }
                        )

                    }

                    // Loads the link metadata for the post's preview URL
                    postItem.urlPreview?.let {
                        // The callback is built around the post itself, and load is given the
                        // preview URL that the description's metadata callback set.
                        MetaDataCallback(ImagesCallback(postItem)).load(postItem.urlPreview)
                    }
                }

                postItem.images?.let {
                    // Guards it[0] below, since this block needs a non-empty list.
                    if (it.size > 0 && hasImages) {
                        // The thumbnail is square, screen width divided by 4.5, cropped to fill
                        // and clipped to rounded corners; only the first image's resized_300Url is
                        // shown, even when the post has several.
                        val carouselSize = windowInfo.screenWidth / 4.5f
                        Box {
                            Image(
                                painter = rememberAsyncImagePainter(it[0].resized_300Url),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(carouselSize)
                                    .width(carouselSize)
                                    .clip(RoundedCornerShape(dimensions.verticalPadding * 1.5f)),
                                contentScale = ContentScale.Crop
                            )
                            // The badge is pinned to the top-end corner of the thumbnail Box, and
                            // its top and end padding shrink the icon inside its 20dp size.
                            if (hasMultipleImages)
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_multiple_images),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .padding(top = dimensions.horizontalPadding / 2,
                                            end = dimensions.horizontalPadding / 2)
                                        .align(Alignment.TopEnd),
                                    tint = PermitStatusColors.iconTint
                                )
                        }
                    }
                }
            }
        }
    }
}
