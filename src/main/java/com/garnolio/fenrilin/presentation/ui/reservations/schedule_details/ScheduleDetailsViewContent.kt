/*
 * Lays out a reservation summary: an optional QR image, then a card with five possible sections in
 * fixed order (date, times, reserved by, asset and note). Each section has a semibold label, a
 * divider and a normal-weight value. A section appears only when its value is non-null, and the
 * note must also be non-empty. The spacers between sections are always added, so missing sections
 * still leave gaps. All padding comes from the window dimensions that rememberWindowInfo returns.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo
import ui.theme.PermitStatusColors
import coil.compose.rememberImagePainter
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

@Composable
fun ScheduleDetailsViewContent(
    qrContent: Bitmap?,
    date: String?,
    reservationSlots: ArrayList<CourtSlotsDetails>?,
    reservationName: String?,
    assetsTitle: String?,
    userNote: String?
) {
    // windowInfo supplies the screen width for the QR image. dimensions.verticalPadding is used
    // for both horizontal and vertical spacing throughout.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // With no bitmap there is no image, and the card becomes the first child of the column.
        if (qrContent != null) {
            // The width is set before the padding, so the padding eats into the screen width.
            // FillWidth then scales the bitmap to the remaining width, and its height follows the
            // aspect ratio.
            Image(
                modifier = Modifier
                    .width(windowInfo.screenWidth)
                    .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                contentDescription = null, painter = rememberImagePainter(qrContent),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
        }

        // The inner column stacks the sections in the order date, times, reserved by, asset, note.
        // Reordering the blocks changes the shared or shown layout directly.
        SolidCard {
            Column(
                modifier = Modifier.fillMaxWidth().padding(dimensions.verticalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The date string is shown exactly as given, with no formatting here. An empty but
                // non-null string still shows the label with a blank value.
                if (date != null){
                    Body2Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = stringResource(R.string.reservation_date),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    Divider(
                        modifier = Modifier.padding(dimensions.verticalPadding / 2)
                    )
                    Body3Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = date,
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }

                // This spacer is outside the if, so a null date still leaves a gap before the
                // times section. If every value is null, the card holds four stacked spacers.
                Spacer(modifier = Modifier.height(dimensions.verticalPadding))

                // A non-null but empty list still shows the time label, followed by an empty value
                // line.
                if (reservationSlots != null){
                    Body2Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = stringResource(R.string.reservation_time),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    Divider(
                        modifier = Modifier.padding(dimensions.verticalPadding/2)
                    )
                    // For example, slots ("10:00", 60) and ("11:00", 30) give "10:00 | 60 M &
                    // 11:00 | 30 M ", where M is the reservation_minute_only string. "& " is added
                    // only when index + 1 is less than size, so only between entries. Each entry
                    // still ends with a space.
                    val reservationTimes = StringBuilder()
                    // forEachIndexed is inline, which is why stringResource can be called inside
                    // this lambda.
                    reservationSlots.forEachIndexed { index, imCommunitySlotsDetails->
                        reservationTimes.append("${imCommunitySlotsDetails.startTime} | ${imCommunitySlotsDetails.duration} ${stringResource(R.string.reservation_minute_only)} " + if (reservationSlots.size > index + 1) "& " else "")
                    }
                    // The direction is read before it is overridden below, because inside the
                    // provider it would always report Ltr.
                    val layoutDirection = LocalLayoutDirection.current
                    // Times are always laid out left to right; alignment follows the original direction
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr)
                    {
                        // For example, in an RTL locale the content is forced to Ltr, so End puts
                        // the text on the right edge while each time still reads left to right.
                        val textAlign = if (layoutDirection==LayoutDirection.Ltr) TextAlign.Start else TextAlign.End
                        Body3Text(
                            modifier = Modifier.fillMaxWidth().padding(
                                start = dimensions.verticalPadding,
                                end = dimensions.verticalPadding
                            ),
                            text = "$reservationTimes",
                            color = PermitStatusColors.textColor,
                            fontWeight = FontWeight.Normal,
                            textAlign = textAlign
                        )
                    }
                }

                // This spacer is also added whether or not the times section appears.
                Spacer(modifier = Modifier.height(dimensions.verticalPadding))

                // The reserved-by name is shown verbatim. As with date, an empty string still
                // shows the label.
                if (reservationName != null){
                    Body2Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = stringResource(R.string.reservation_reserved_by),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    Divider(
                        modifier = Modifier.padding(dimensions.verticalPadding / 2)
                    )
                    Body3Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = reservationName,
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                // This spacer is added even when the name is null.
                Spacer(modifier = Modifier.height(dimensions.verticalPadding))

                // The label comes from discover_description, and the value is the
                // reservation_booking string, a space, and then the title.
                if (assetsTitle != null) {
                    Body2Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = stringResource(R.string.discover_description),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    Divider(
                        modifier = Modifier.padding(dimensions.verticalPadding / 2)
                    )
                    Body3Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = "${stringResource(R.string.reservation_booking)} $assetsTitle",
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                // This spacer stays even when no note follows, which leaves a gap at the bottom of
                // the card.
                Spacer(modifier = Modifier.height(dimensions.verticalPadding))

                // Unlike the other sections, this check also skips an empty string, so a blank
                // note never shows its label.
                if (!userNote.isNullOrEmpty()){
                    Body2Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = stringResource(R.string.gate_notifications_create_extra_details),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    Divider(
                        modifier = Modifier.padding(dimensions.verticalPadding / 2)
                    )
                    // The note is shown as given, and it may wrap to several lines within the
                    // padded full width.
                    Body3Text(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        ),
                        text = userNote,
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }


    }


}
