/*
 * Shows the details screen for one event as a single scrolling column: a logo banner with an
 * overlapping title card, date and time, an optional location, a link button, a description card
 * and an optional image gallery. All content comes from the `event` state holder, and all sizes
 * scale from the window metrics returned by `rememberWindowInfo`. Only two user actions leave this
 * view: the link button sends the event's website to `onUrlClick`, and a gallery thumbnail sends
 * its position to `onImageClick`. Nothing is drawn while the held event is null.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Renders the event held in `event` and reads `event.value` during composition, so the view
 * recomposes whenever the caller puts a new event into the state. Every later access still uses
 * `event.value?.` because Kotlin cannot smart-cast a property of the `MutableState` interface
 * after the null check.
 */
@Composable
fun EventDetailsView(
    event: MutableState<Event?>,
    onUrlClick: (String?) -> Unit,
    onImageClick: (Int) -> Unit
) {

    // Window-based measurements. Every padding, gap and image size below is a multiple or fraction
    // of these values, so the layout scales with the screen instead of using fixed sizes.
    val dimens = rememberWindowInfo()

    // A null event shows an empty screen, not a placeholder or a loading state.
    if (event.value != null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // All details sit in one lazy item, so the screen scrolls as one block. The horizontal
            // `LazyRow` nested further down is allowed because it scrolls on the other axis.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {

                        // The banner height is a third of the screen height, so a screen height of
                        // 900.dp gives a 300.dp banner. A missing logo or resized URL passes an
                        // empty string as the model.
                        GenericImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .height(dimens.screenHeight / 3),
                            model = event.value?.logo?.resized_300Url ?: "",
                            contentScale = ContentScale.Crop,
                            placeholder = R.drawable.place_holder
                        )

                        // The title card hangs over the bottom edge of the logo
                        SolidCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimens.windowDimensions.horizontalPadding)
                                .align(Alignment.BottomCenter)
                                .offset(y = dimens.windowDimensions.horizontalPadding * 2),
                            containerColor = PermitStatusColors.CardBackground,
                            shape = RoundedCornerShape(dimens.windowDimensions.horizontalPadding),
                            content = {

                                Body2Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(dimens.windowDimensions.horizontalPadding),
                                    text = event.value?.postTitle ?: "",
                                    color = PermitStatusColors.CardContent,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center
                                )
                            }
                        )
                    }

                    // A `Spacer` with only padding is twice that padding in each direction, so
                    // this gap is 6 × `verticalPadding` (48.dp when `verticalPadding` is 8.dp).
                    // The gap leaves room for the title card, because the card's offset moves it
                    // below the Box without making the Box taller.
                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 3))

                    Row(
                        modifier = Modifier
                            .padding(horizontal = dimens.windowDimensions.horizontalPadding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The icon stays at a fixed 12.dp while the text beside it follows the
                        // theme, so the two can differ in height on large text settings.
                        Icon(
                            painter = painterResource(R.drawable.ic_calendar),
                            contentDescription = stringResource(R.string.content_description),
                            modifier = Modifier.size(12.dp),
                            tint = PermitStatusColors.BodyText
                        )

                        // Inside a Row this padding-only spacer adds a horizontal gap of 2 ×
                        // `verticalPadding` between the icon and the text.
                        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                        // Joins the formatted date and time with " | ", so a date text D and a
                        // time text T show as "D | T". A null value becomes an empty string before
                        // the join, so it still takes a place in the list.
                        Body3Text(
                            modifier = Modifier,
                            text = listOfNotNull(
                                event.value?.startDateFormatted ?: "",
                                event.value?.startTimeFormatted ?: ""
                            ).joinToString(" | "),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }

                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))

                    // The location row is left out only when `location` is null. An empty string
                    // still draws the icon and an empty line.
                    event.value?.location?.let { location ->

                        Row(
                            modifier = Modifier
                                .padding(horizontal = dimens.windowDimensions.horizontalPadding),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Icon(
                                painter = painterResource(R.drawable.ic_event_location),
                                contentDescription = stringResource(R.string.content_description),
                                modifier = Modifier.size(12.dp),
                                tint = PermitStatusColors.BodyText
                            )

                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                            Body3Text(
                                modifier = Modifier,
                                text = location,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                color = PermitStatusColors.BodyText,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )

                        }
                    }

                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                    // The button padding is `horizontalPadding` divided by 1.5, so 16.dp gives
                    // about 10.7.dp, slightly narrower than the other rows. The click handler
                    // reads `event.value` at the moment of the tap, so it always sends the website
                    // of the current event, which may be null.
                    SolidOutlinedButton(
                        modifier = Modifier
                            .padding(horizontal = dimens.windowDimensions.horizontalPadding / 1.5f),
                        text = stringResource(id = R.string.event_details_visit_event_link),
                        contentColor = PermitStatusColors.Action,
                        onClick = {
                            onUrlClick(event.value?.website)
                        }
                    )

                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 1.5f))

                    // The description card uses `verticalPadding` × 1.5 for its inner side
                    // margins, not `horizontalPadding`. As a result, its text lines up differently
                    // from the rows above.
                    SolidCard(
                        modifier = Modifier
                            .padding(horizontal = dimens.windowDimensions.horizontalPadding),
                        content = {

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimens.windowDimensions.verticalPadding * 1.5f,
                                        end = dimens.windowDimensions.verticalPadding * 1.5f
                                    )
                            ) {

                                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                                Body2Text(
                                    modifier = Modifier,
                                    text = stringResource(R.string.event_details_event_description),
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )

                                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 2))

                                Body3Text(
                                    modifier = Modifier,
                                    text = event.value?.description ?: "",
                                    color = PermitStatusColors.BodyText,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )

                                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
                            }
                        }
                    )

                    // This check looks at the full image list. The thumbnails below keep only the
                    // images that have a resized URL, so the header can appear above a row that
                    // ends up with fewer items than the list.
                    if (event.value?.images?.isNotEmpty() == true) {

                        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                        Body2Text(
                            text = stringResource(R.string.gallery),
                            modifier = Modifier
                                .padding(horizontal = (dimens.windowDimensions.horizontalPadding * 1.5f)),
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )

                        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                        LazyRow(
                            modifier = Modifier
                                .padding(horizontal = dimens.windowDimensions.horizontalPadding),
                            horizontalArrangement = Arrangement.spacedBy(dimens.windowDimensions.horizontalPadding)
                        ) {

                            // Keeps only images that have a resized URL, in their original order.
                            // Images with a null URL are dropped instead of being shown with an
                            // empty model.
                            val images = event.value?.images?.mapNotNull {
                                it.resized_300Url
                            } ?: emptyList()

                            // Each thumbnail is a square one quarter of the screen width wide, so
                            // a 400.dp-wide screen gives 100.dp thumbnails. Thumbnails are spaced
                            // `horizontalPadding` apart.
                            itemsIndexed(items = images) { index, image ->

                                GenericImage(
                                    modifier = Modifier
                                        .size(dimens.screenWidth / 4)
                                        .clip(RoundedCornerShape(dimens.windowDimensions.verticalPadding * 2))
                                        .clickable {
                                            // The index counts positions in the filtered `images`
                                            // list. It matches a position in `event.images` only
                                            // when no image was dropped for lacking a resized URL.
                                            onImageClick(index)
                                        },
                                    model = image,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }

                    // A bottom gap of 2 × `verticalPadding`, so the last card or gallery row does
                    // not touch the end of the scroll area.
                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
                }
            }
        }
    }
}
