/*
 * Renders one social event as a clickable horizontal card: a bordered logo tile on the left and a
 * column on the right with the optional title, the start date and time, and a location row. Every
 * size and gap comes from the window info remembered at the top, so the layout scales with screen
 * width. A tap hands the shown event back through the callback, and the caller decides what
 * happens next.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.ColorBackground
import ui.theme.PermitStatusColors.ColorBorderPrimary
import ui.theme.PermitStatusColors.ColorTextPrimary
import ui.theme.PermitStatusColors.ColorTextSecondary
import windowsize.rememberWindowInfo

@Composable
fun BrisavanEventItemView(
    event: Event,
    onItemClicked: (event: Event) -> Unit
) {
    
    // Every dimension below is a fraction or multiple of this value's screenWidth or
    // verticalPadding.
    val dimensions = rememberWindowInfo()
    
    // Width is the full screen width, with the side padding taken from inside it. Height wraps the
    // content, so two-line titles or locations make the card taller.
    SolidCard(modifier = Modifier
        .width(dimensions.screenWidth)
        .wrapContentHeight()
        .padding(
            start = dimensions.windowDimensions.verticalPadding,
            end = dimensions.windowDimensions.verticalPadding
        )
        .clickable { onItemClicked(event) }, color = ColorBackground, elevation = 1f, borderColor = ColorBorderPrimary
    ) {
        // Inner padding is two thirds of verticalPadding, e.g. 8dp when verticalPadding is 12dp.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensions.windowDimensions.verticalPadding / 1.5f)) {
            // The logo tile is square at screenWidth / 3.5, about 103dp on a 360dp screen. Its
            // corners are rounded by twice verticalPadding and it has a 1dp border in the primary
            // border color.
            Card(
                modifier = Modifier.size(dimensions.screenWidth / 3.5f),
                shape = RoundedCornerShape(dimensions.windowDimensions.verticalPadding * 2),
                colors = CardDefaults.cardColors(containerColor = ColorBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, ColorBorderPrimary)
            ) {
                // The image asks for screenWidth / 3, but it is measured inside the smaller tile,
                // so the tile's size bounds what is shown.
                GenericImage(
                    modifier = Modifier.size(dimensions.screenWidth / 3),
                    url = event.logo?.resized_300Url,
                    placeholder = R.drawable.place_holder
                )
            }
            // A Spacer sized only by padding gets that padding on both sides, so verticalPadding /
            // 2 yields a gap of one full verticalPadding. The same holds for the column spacers
            // below.
            Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding / 2))
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding / 2))
                // When the title is null it is skipped, and the spacers above and below it end up
                // next to each other, giving a double gap above the date line.
                event.postTitle?.let {
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = ColorTextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding / 2))
                // Date and time are always shown, unlike the title and location, joined as date,
                // then " | ", then time, and cut with an ellipsis after two lines.
                Body3Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = event.startDateFormatted + " | " + event.startTimeFormatted,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = ColorTextSecondary,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding / 2))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_event_location),
                        stringResource(R.string.content_description, stringResource(R.string.home_view_all)),
                        Modifier.size(12.dp),
                        tint = ColorTextPrimary
                    )
                    // A quarter of verticalPadding on each side leaves half of verticalPadding
                    // between the 12dp pin icon and the location text.
                    Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalPadding / 4))
                    // Without a location the row holds only the icon.
                    event.location?.let {
                        Body3Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            color = ColorTextPrimary,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }

                }

            }
        }
    }
    
    
}
