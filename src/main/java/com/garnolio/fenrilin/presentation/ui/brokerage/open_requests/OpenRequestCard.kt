/*
 * Renders one open rental request as a card, with a placeholder image beside a column of text
 * details. Each optional field of the request (unit name, status, formatted date) appears only
 * when it is non-null, so a request with all three null shows just the image and the spacers.
 * Every size comes from the window info read at the top, so padding, gaps and image width follow
 * the current screen.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.open_requests

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequestItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import java.util.Locale

/**
 * The caller's modifier applies only to the outer card. Every inner element starts from a fresh
 * Modifier, so outside sizing never reaches the rows or text.
 */
@Composable
fun OpenRequestCard(
    request: RentOpenRequestItem,
    modifier: Modifier = Modifier
) {

    // All gaps are multiples of verticalPadding. For example, with 8dp the card's inner padding is
    // 16dp, the gap after the name is 4dp, and the status row's bottom padding is 8dp.
    val windowInfo = rememberWindowInfo()


    SolidCard(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    windowInfo.windowDimensions.verticalPadding * 2
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always the placeholder drawable, whatever the request holds. On a 360dp-wide screen
            // the width is 60dp. Crop fills those bounds, and the corners are rounded by 8 percent
            // of the image's shorter side.
            Image(
                painter = painterResource(id = R.drawable.place_holder),
                contentDescription = "Unit image",
                modifier = Modifier
                    .width(windowInfo.screenWidth / 6)
                    .clip(RoundedCornerShape(8)),
                contentScale = ContentScale.Crop
            )
            Spacer(
                modifier = Modifier
                    .height(
                        windowInfo.windowDimensions.verticalPadding * 2
                    )
            )
            // The 0.9 fraction is taken from the width left in the row after the image, not from
            // the full card width.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth(.9f)
            ) {
                // A null unit name skips the text entirely, and a long name is cut with an
                // ellipsis after two lines.
                request.unitName?.let {
                    Body3Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textColor = PermitStatusColors.LabelText,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(
                            windowInfo.windowDimensions.verticalPadding / 2
                        )
                )
                // The "Status: " label is given no width, so it takes only what it needs, and the
                // value fills the rest of the row.
                request.status?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = windowInfo.windowDimensions.verticalPadding
                            ),
                        verticalAlignment = Alignment.Top
                    ) {
                        Body3Text(
                            text = "Status: ",
                            modifier = Modifier,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.LabelText,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                        // For example, "pending" becomes "Pending". A value that already starts
                        // with an uppercase letter or a digit is left unchanged, and an empty
                        // status stays empty.
                        Body3Text(
                            // Capitalize the first letter of the status
                            text = it.replaceFirstChar { first ->
                                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.StatusValue,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // This spacer sits outside the status block, so the gap stays even when the status
                // is null.
                Spacer(
                    modifier = Modifier
                        .height(
                            windowInfo.windowDimensions.verticalPadding
                        )
                )
                // The date string is shown exactly as the request provides it. Here the label uses
                // the default weight, while the value is Medium.
                request.formattedDate?.let {
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Body3Text(
                            text = "Creation Date: ",
                            modifier = Modifier,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.LabelText,
                            textAlign = TextAlign.Start
                        )
                        Body3Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textColor = PermitStatusColors.LabelText,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // Adds a half-padding gap under the date row. It is drawn even when no date is
                // shown.
                Spacer(
                    modifier = Modifier
                        .height(
                            windowInfo.windowDimensions.verticalPadding / 2
                        )
                )
            }

        }
    }
}
