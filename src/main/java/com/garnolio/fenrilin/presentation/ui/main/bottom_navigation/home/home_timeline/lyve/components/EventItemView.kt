/*
 * Renders one tappable event card for a timeline list: a bordered logo square on the left and,
 * beside it, a column with the title, the start date and time, and the location. All sizes come
 * from rememberWindowInfo. The card width follows screenWidth, and most gaps scale from
 * windowDimensions.verticalPadding. A tap anywhere on the inner row sends the same Event back
 * through onItemClicked. The composable keeps no state of its own.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun EventItemView(
    event: Event,
    onItemClicked: (event: Event) -> Unit
) {
    val windowInfo = rememberWindowInfo()
    // The card is as wide as the screen width reported by windowInfo, and wrapContentSize lets its
    // height follow the content.
    val modifier = Modifier
        .width(windowInfo.screenWidth)
        .wrapContentSize()
    val verticalPadding = windowInfo.windowDimensions.verticalPadding
    val dimension = windowInfo.windowDimensions

    // The chain sets the width first and then the start and end padding, so the padding is taken
    // out of the screen width rather than added to it.
    SolidCard(
        modifier
            .padding(
                start = verticalPadding,
                end = verticalPadding
            ),
        PermitStatusColors.cardBackground
        ,
        shape = RoundedCornerShape(26.dp)
    ) {
        // The click handler sits on this Row, so the SolidCard padding outside it does not respond
        // to taps. A tap anywhere inside the row reports this item's event.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable {
                    onItemClicked(event)
                }
        ){

            // The logo frame is a square of screenWidth / 3.5, so a 360.dp wide screen gives about
            // 102.9.dp. Its corner radius is twice verticalPadding.
            Card(
                modifier = Modifier
                    .size(windowInfo.screenWidth / 3.5f),
                shape = RoundedCornerShape(dimension.verticalPadding * 2),
                colors = CardDefaults.cardColors(containerColor = PermitStatusColors.cardContainer),
                elevation = CardDefaults.cardElevation(0.dp),
                border = BorderStroke(1.dp, PermitStatusColors.cardBorder)
            ){
                // A null logo and a null resized_300Url both give an empty model. The placeholder
                // drawable is passed in every case.
                GenericImage(
                    modifier = Modifier.size(windowInfo.screenWidth / 3),
                    model = event.logo?.resized_300Url ?: "",
                    placeholder = R.drawable.place_holder
                )
            }

            // A Spacer with padding p takes 2p in each direction, so this gap is four times
            // verticalPadding wide. For example, it is 32.dp when verticalPadding is 8.dp.
            Spacer(
                modifier = Modifier
                    .padding(dimension.verticalPadding * 2)
            )

            Column {

                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding)
                )


                // When postTitle is null no title is drawn, but the spacers around it still take
                // their space.
                event.postTitle?.let {
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        color = PermitStatusColors.primaryText,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start
                    )
                }

                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding * 2)
                )

                // Date and time are joined with a separator and shown on every card, whether or
                // not a title or location exists.
                Body3Text(
                    modifier = Modifier,
                    text = event.startDateFormatted + " | " + event.startTimeFormatted,
                    color = PermitStatusColors.secondaryText,
                    fontWeight = FontWeight.Normal,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )

                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding * 2)
                )

                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){

                    // The location pin is drawn even when location is null, which leaves the icon
                    // with no label beside it.
                    Icon(
                        painter = painterResource(R.drawable.ic_event_location),
                        contentDescription = stringResource(
                            R.string.content_description,
                            stringResource(R.string.home_view_all)
                        ),
                        Modifier.size(12.dp),
                        tint = PermitStatusColors.primaryText
                    )

                    Spacer(
                        modifier = Modifier
                            .padding(verticalPadding / 4)
                    )

                    // fillMaxWidth lets the location take whatever width is left in the row after
                    // the icon and spacer, and the text wraps to at most two lines.
                    event.location?.let {
                        Body3Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            color = PermitStatusColors.primaryText,
                            fontWeight = FontWeight.Normal,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start
                        )
                    }

                }

                // Closes the column with a spacer twice verticalPadding tall.
                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding)
                )

            }
        }
    }
}
