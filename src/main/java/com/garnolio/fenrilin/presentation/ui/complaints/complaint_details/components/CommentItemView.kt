/*
 * Renders one entry of a comment thread as a card that stacks an optional image, optional text and
 * a timestamp, top to bottom. Sizes and gaps come from window info read on each composition: the
 * card spans a fraction of the screen width and the image a fraction of the screen height. The
 * language code only decides text alignment, and the callback fires only when the image is tapped.
 * Entries with neither text nor an image object draw nothing.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun CommentItem(
    selectedLang: String,
    commentsItem: CommentsItem,
    onImageClick: () -> Unit
) {
    val windowInfo = rememberWindowInfo()
    val commentNotNull: Boolean = !commentsItem.comment.isNullOrEmpty()

    // Skips the whole entry, including its timestamp and trailing gap, when there is no text and
    // no image object.
    if (commentNotNull || commentsItem.imagesObject != null) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Width is the screen width divided by 1.2, e.g. 360 becomes 300, and the member check
            // is case-sensitive, so only the exact value member aligns to the end.
            SolidCard(
                // Member comments are aligned to the end, all others to the start
                modifier = Modifier
                    .wrapContentWidth()
                    .width((windowInfo.screenWidth / 1.2f))
                    .align(
                        if (commentsItem.memberType.equals("member", ignoreCase = false)) Alignment.End
                        else Alignment.Start
                    ),
                content = {
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // An image object without an image type counts as no image, so such an
                        // entry may show only its timestamp.
                        val isImageNotNull =
                            commentsItem.imagesObject != null && commentsItem.imagesObject?.imageType != null
                        if (isImageNotNull) {
                            // Height is a fifth of the screen height, e.g. 800 gives 160, with the
                            // picture cropped to fill it; a missing resized URL is passed as an
                            // empty string.
                            SolidCard(
                                modifier = Modifier
                                    .clickable { onImageClick() }
                                    .fillMaxSize()
                                    .height(windowInfo.screenHeight / 5)
                                    .border(
                                        0.dp,
                                        Color.Black,
                                        RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2)
                                    ),
                                content = {
                                    GenericImage(
                                        model = commentsItem.imagesObject?.resized_300Url.orEmpty(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            )

                            // Padding on a Spacer applies to every side, so half the vertical
                            // padding makes a gap of the full vertical padding, e.g. 16 from 8.
                            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                        }
                        if (!commentsItem.comment.isNullOrEmpty()) {
                            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                            // Trimming drops surrounding whitespace, so a comment of only spaces
                            // passes the check above yet reaches LinkifyText as an empty string.
                            val postFormattedComment = commentsItem.comment.toString().trim()
                            // Only the code en aligns to the start and every other code aligns to
                            // the end; unlimited lines with visible overflow let long comments
                            // grow the card instead of being cut.
                            LinkifyText(
                                text = postFormattedComment,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = windowInfo.windowDimensions.verticalPadding,
                                        end = windowInfo.windowDimensions.verticalPadding
                                    ),
                                color = PermitStatusColors.commentText,
                                style = MaterialTheme.typography.body2,
                                textAlign = if (selectedLang == "en") TextAlign.Start else TextAlign.End,
                                maxLines = Int.MAX_VALUE,
                                overflow = TextOverflow.Visible,
                                softWrap = true,
                                isClickable = true
                            )
                            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                        }

                        // The timestamp is drawn for every shown entry, even when neither text nor
                        // image rendered above it.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                ),
                            text = commentsItem.commentTime,
                            color = PermitStatusColors.commentTimeText,
                            fontWeight = FontWeight.Bold,
                            textAlign = if (selectedLang == "en") TextAlign.Start else TextAlign.End
                        )
                        // Unlike the padded spacers, this sets height directly, so the bottom gap
                        // is only half the vertical padding.
                        Spacer(Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))
                    }
                })

            // Separates this entry from the next by twice the vertical padding, since the padding
            // applies above and below.
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
