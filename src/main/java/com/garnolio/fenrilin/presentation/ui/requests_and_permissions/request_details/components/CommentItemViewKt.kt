/*
 * Draws a single comment entry of a request as a card bubble, or draws nothing when the entry has
 * neither text nor an image. The bubble is placed by the author's memberType. Inside it, an
 * optional tappable image comes first, then the trimmed comment text with clickable links, then
 * the timestamp. Every width, height and gap is derived from the remembered window info, so the
 * layout scales with the screen. Text alignment follows selectedLang, and image taps are only
 * reported upward through onImageClick.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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

/**
 * The onImageClick callback takes no argument, so the caller must already know which comment's
 * image was tapped.
 */
@Composable
fun CommentItem(
    selectedLang: String,
    commentsItem: CommentsItem,
    onImageClick: () -> Unit,
) {

    // Window info supplies the base padding unit and the screen size that every size below is
    // computed from.
    val windowInfo = rememberWindowInfo()

    // An entry with a null or empty comment and no imagesObject gets no bubble and no trailing
    // spacer. A comment made only of spaces still passes this check.
    if (!commentsItem.comment.isNullOrEmpty() || commentsItem.imagesObject != null) {

        // The horizontal inset is 1.5 times the base padding, for example 12dp on each side when
        // verticalPadding is 8dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding * 1.5f,
                    end = windowInfo.windowDimensions.verticalPadding * 1.5f
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Comments written by a member are aligned to the end.
            SolidCard(
                modifier = Modifier
                    .wrapContentWidth()
                    .width(windowInfo.screenWidth / 1.2f)
                    .align(
                        if (commentsItem.memberType.equals(
                                "member",
                                false
                            )
                        ) Alignment.End else Alignment.Start
                    )
            ) {

                // The bubble stacks an optional image, optional text and an always-present
                // timestamp, top to bottom.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This block renders only when imagesObject is present.
                    commentsItem.imagesObject?.let {
                        // The block also requires imageType to be non-null, so an imagesObject
                        // without a type shows no image.
                        if (commentsItem.imagesObject?.imageType != null) {

                            // The image card fills the bubble's width and is one fifth of the
                            // screen height tall. Tapping it fires onImageClick.
                            SolidCard(
                                modifier = Modifier
                                    .clickable { onImageClick() }
                                    .fillMaxWidth()
                                    .height(windowInfo.screenHeight / 5)
                                    .border(
                                        0.dp,
                                        Color.Transparent,
                                        RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2)
                                    )
                            ) {
                                // A null resized_300Url is turned into an empty string instead of
                                // skipping the image.
                                GenericImage(
                                    model = commentsItem.imagesObject?.resized_300Url.orEmpty(),
                                    contentScale = ContentScale.Crop
                                )
                            }

                            // A padded Spacer takes up twice its padding, so this gap is 16dp when
                            // verticalPadding is 8dp.
                            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        }
                    }


                    // Text and its surrounding gaps are added only for a non-empty comment, which
                    // lets image-only entries go straight to the timestamp.
                    if (!commentsItem.comment.isNullOrEmpty()) {

                        // Half the base padding on each side, for example 4dp per side, makes an
                        // 8dp gap.
                        Spacer(
                            modifier = Modifier.padding(
                                windowInfo.windowDimensions.verticalPadding.div(2)
                            )
                        )

                        // Alignment compares selectedLang exactly, so "en" gives Start and any
                        // other value, including "EN", gives End.
                        LinkifyText(
                            text = commentsItem.comment.toString()
                                .trim(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = windowInfo.windowDimensions.verticalPadding
                                ),
                            color = PermitStatusColors.commentText,
                            style = MaterialTheme.typography.body2,
                            textAlign = if (selectedLang == "en") TextAlign.Start else TextAlign.End,
                            maxLines = Int.MAX_VALUE,
                            overflow = TextOverflow.Visible,
                            softWrap = true,
                            isClickable = true
                        )

                        // Double padding on each side makes this the largest gap, for example
                        // 32dp, separating the text from the timestamp.
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2)
                        )
                    }

                    // The timestamp is shown for every rendered entry and uses the same
                    // language-based alignment as the text.
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = windowInfo.windowDimensions.verticalPadding
                            ),
                        text = commentsItem.commentTime,
                        color = PermitStatusColors.commentTime,
                        fontWeight = FontWeight.Light,
                        textAlign = if (selectedLang == "en") TextAlign.Start else TextAlign.End
                    )

                    // This gap leaves bottom padding inside the bubble below the timestamp.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }

            // This gap sits outside the bubble and separates consecutive comment entries.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
