/*
 * Renders one beach as a clickable card in a listing: an optional bold title, then a row with an
 * optional thumbnail beside the time and four icon items, then a divider and an optional
 * description. Every gap and margin is derived from the window's vertical padding value, so the
 * card scales with the window. A tap anywhere inside the card's margins hands the same Beach back
 * through onItemClick, and the composable keeps no state of its own.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.common.Beach
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.item.TextIconItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun BeachItemView(beach: Beach, onItemClick: (Beach) -> Unit) {


    val windowInfo = rememberWindowInfo()
    // The outer side margin is twice the base value, e.g. a base of 8.dp gives 16.dp on each side
    // of the card.
    val paddingBy2 = windowInfo.windowDimensions.verticalPadding * 2
    val verticalPadding = windowInfo.windowDimensions.verticalPadding
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = paddingBy2,
                end = paddingBy2
            )
            .clickable {
                onItemClick(beach)
            },
    ) {
        Column(
            modifier = Modifier.padding(
                start = verticalPadding,
                end = verticalPadding
            )
        ) {
            // Padding on an empty Spacer makes it twice the value in height, so a base of 8.dp
            // gives a 16.dp gap, unlike the height() spacers that give 8.dp.
            Spacer(modifier = Modifier.padding(verticalPadding))

            // With no title nothing is drawn here, and this gap runs straight into the one below.
            beach.title?.let {
                Body2Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = verticalPadding, end = verticalPadding)
                        .align(Alignment.CenterHorizontally),
                    color = PermitStatusColors.bodyText,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(verticalPadding))

            Row(modifier = Modifier.fillMaxWidth()) {


                // With no images the row holds only the info column, which then takes the full
                // width. With an image, the 1f and 2.5f weights split the width about 29% and 71%.
                // The image height is a sixth of the screen width, e.g. 360.dp gives 60.dp.
                if (beach.images.size > 0) {
                    GenericImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenWidth / 6)
                            .padding(start = verticalPadding, end = verticalPadding)
                            .clip(RoundedCornerShape(verticalPadding * 2))
                            .weight(1f, fill = true),
                        model = beach.images.get(0).resized_160Url ?: "",
                        contentScale = ContentScale.Crop
                    )

                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2.5f, fill = true)
                ) {
                    Row {
                        TextIconItem(iconRes = R.drawable.ic_conditions_time, text = beach.time)
                    }

                    // Half the base value applied on both sides adds up to one base value, e.g.
                    // 4.dp + 4.dp for a base of 8.dp.
                    Spacer(modifier = Modifier.padding(verticalPadding / 2))

                    Row {
                        // Equal weights split each row in half. The icons come from the beach,
                        // while the labels are fixed string resources, so only the icons differ
                        // between beaches.
                        TextIconItem(
                            modifier = Modifier.weight(1f, fill = true),
                            iconRes = beach.conditionIcon,
                            text = stringResource(R.string.beach_conditions_conditions)
                        )
                        TextIconItem(
                            modifier = Modifier.weight(1f, fill = true),
                            iconRes = beach.trafficIcon,
                            text =  stringResource(R.string.beach_conditions_traffic)
                        )
                    }

                    Spacer(modifier = Modifier.padding(verticalPadding / 2))

                    Row {
                        TextIconItem(
                            modifier = Modifier.weight(1f, fill = true),
                            iconRes = beach.visitorsIcon,
                            text =stringResource(R.string.beach_conditions_visitors)
                        )
                        TextIconItem(
                            modifier = Modifier.weight(1f, fill = true),
                            iconRes = beach.petsIcon,
                            text =  stringResource(R.string.beach_conditions_pets)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(verticalPadding))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = verticalPadding, end = verticalPadding)
            )
            Spacer(modifier = Modifier.padding(verticalPadding))

            // The description is capped at three lines and uses half the side padding of the
            // title. A null description leaves only the spacers around it.
            beach.description?.let {
                Body2Text(
                    text = it,
                    modifier = Modifier.padding(
                        start = verticalPadding / 2,
                        end = verticalPadding / 2
                    ),
                    maxLines = 3,
                    color = PermitStatusColors.bodyText,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(verticalPadding))

        }
    }
    // This spacer sits outside the card, so in a stacking parent it separates each card from the
    // next one.
    Spacer(modifier = Modifier.padding(verticalPadding))


}
