/*
 * Renders one listing entry as a clickable card, with a circular logo, title and description on
 * the left, and status badges above a call button and its label on the right. Tapping the card
 * calls navigateToDetails, while the phone button calls onCallClick; neither callback is given the
 * item, so the caller binds it. Gaps scale from the window's verticalPadding and the logo scales
 * with screen width. Each text line and badge appears only when its nullable field is set.
 */
package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun BrisavanListingItem(
    item: ZalvoTecData,
    navigateToDetails: () -> Unit,
    onCallClick: () -> Unit
) {

    // windowInfo supplies both the padding dimensions and the screen width used to size the logo.
    val windowInfo = rememberWindowInfo()
    val dimension = windowInfo.windowDimensions
    // Padding comes before clickable, so the 1.5 × verticalPadding gap under each card is not
    // tappable; with verticalPadding 16.dp that gap is 24.dp.
    SolidCard(
        modifier = Modifier
            .padding(bottom = dimension.verticalPadding * 1.5f)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { navigateToDetails() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A Spacer with padding alone is as wide as both sides of that padding, so
            // verticalPadding / 2 gives a leading gap equal to verticalPadding.
            Spacer(
                modifier = Modifier
                    .padding(dimension.verticalPadding / 2)
            )
            // The weights .7 and .4 split the width left over after the spacers, so this group
            // gets 0.7 / 1.1, about 64%, and the right column about 36%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.7f)
                    .padding(top = dimension.verticalPadding, bottom = dimension.verticalPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is a sixth of the screen width, so a 360dp-wide screen gives a 60dp
                // circle. A null tempLogo or URL becomes an empty model instead of null, and a
                // placeholder drawable is passed in.
                GenericImage(
                    modifier = Modifier
                        .size(windowInfo.screenWidth / 6)
                        .clip(CircleShape),
                    model = item.tempLogo?.resized_300Url.orEmpty(),
                    contentScale = ContentScale.Crop,
                    placeholder = R.drawable.place_holder
                )
                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding / 2)
                )
                Column {
                    // The title is capped at two lines and the description at three. A null field
                    // emits nothing, so no blank row is left.
                    item.title?.let { title ->
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(), text = title,
                            maxLines = 2,
                            color = PermitStatusColors.textColor, fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    }
                    item.description?.let { description ->
                        Body3Text(
                            modifier = Modifier.fillMaxWidth(), text = description,
                            maxLines = 3,
                            color = PermitStatusColors.textColor, fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }


            // This gap is twice verticalPadding wide, because the padding applies on both sides.
            Spacer(
                modifier = Modifier
                    .padding(dimension.verticalPadding)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.4f),
                horizontalAlignment = Alignment.End
            ) {
                Box {
                    // Badges always appear in the same order: offer, then new, then featured. Each
                    // is 30dp and centred vertically in the row.
                    Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                        item.deal?.let { deal ->
                            if (deal.status.equals("1", false)) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_offer),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(30.dp)
                                        .align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        // This spacer is emitted whenever new_flag is non-null, including when it
                        // is false. So a false flag still leaves a gap before a following featured
                        // badge.
                        item.new_flag?.let { new_flag ->
                            Spacer(
                                modifier = Modifier
                                    .padding(dimension.verticalPadding / 2)
                            )
                            // The new badge needs an explicit true; false emits only the preceding
                            // spacer.
                            if (new_flag == true) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_new),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(30.dp)
                                        .align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        // Unlike the new badge, the featured badge adds its spacer only when the
                        // flag is true.
                        item.featured_flag?.let { featured ->
                            if (featured == true) {
                                Spacer(
                                    modifier = Modifier
                                        .padding(dimension.verticalPadding / 2)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_discover_featured),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(30.dp)
                                        .align(Alignment.CenterVertically),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                }
                // The button is enabled only for a non-null, non-empty contact_number. A disabled
                // IconButton ignores taps, so onCallClick then never fires.
                IconButton(
                    onClick = { onCallClick() },
                    modifier = Modifier,
                    enabled = item.contact_number?.isNotEmpty() == true
                ) {
                    Icon(
                        modifier = Modifier.size(30.dp),
                        painter = painterResource(id = R.drawable.ic_phone),
                        contentDescription = null,
                        tint = if (!item.contact_number.isNullOrBlank()) {
                            PermitStatusColors.activeColor
                        } else {
                            PermitStatusColors.disabledColor
                        },
                    )
                }

                // The label under the button has end padding of 1.3 × verticalPadding, for example
                // 20.8dp when the padding is 16dp.
                Footnotes(
                    modifier = Modifier
                        .padding(end = dimension.verticalPadding * 1.3f),
                    text = stringResource(id = R.string.discover_call),
                    color = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // This spacer adds space below the label equal to twice verticalPadding.
                Spacer(
                    modifier = Modifier
                        .padding(dimension.verticalPadding)
                )
            }
            // The trailing gap matches the leading spacer, so both card edges get the same inset.
            Spacer(
                modifier = Modifier
                    .padding(dimension.verticalPadding / 2)
            )
        }
    }
}
