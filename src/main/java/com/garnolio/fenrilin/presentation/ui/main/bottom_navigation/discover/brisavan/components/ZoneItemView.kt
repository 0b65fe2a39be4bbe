/*
 * Renders one zone as a clickable card that shows the zone's cropped image above its name. Every
 * size and padding comes from the window info: the card's height is a fifth of the screen width,
 * and the insets are fractions or multiples of the window's vertical spacing. A ConstraintLayout
 * stacks the image over the name, and the image stretches into whatever height the name leaves
 * free. Clicks are passed to the caller's callback, which receives no arguments.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import common.VerticalSpacer
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun ZoneItemView(item: Zones, onZoneItemClick: () -> Unit) {
    // Remembered once per composition, so every size below reads from the same window
    // measurements.
    val windowInfo = rememberWindowInfo()
    // Example: with a vertical spacing of 8 dp, the end and bottom outer padding is 12 dp. With a
    // screen width of 400 dp, the card is 80 dp tall.
    SolidCard(
        modifier = Modifier
            .padding(
                end = windowInfo.windowDimensions.verticalSpacing * 1.5f,
                bottom = windowInfo.windowDimensions.verticalSpacing * 1.5f
            )
            .fillMaxWidth()
            .height(windowInfo.screenWidth / 5.0f)
            .clickable {
                // The callback takes no parameters, so the caller must already know which zone
                // this card shows.
                onZoneItemClick()
            },
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = windowInfo.windowDimensions.verticalSpacing / 2f,
                    end = windowInfo.windowDimensions.verticalSpacing / 2f,
                    bottom = windowInfo.windowDimensions.verticalSpacing / 2f
                )
                .fillMaxWidth()
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(windowInfo.windowDimensions.verticalSpacing / 2f)
            ) {
                // Two references let the image and the name constrain against each other, not only
                // against the parent.
                val (image, text) = createRefs()
                // Image fills the space above the zone name
                GenericImage(
                    modifier = Modifier
                        .padding(
                            start = windowInfo.windowDimensions.verticalSpacing / 2f,
                            end = windowInfo.windowDimensions.verticalSpacing / 2f
                        )
                        .constrainAs(image) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            // Tying the image's bottom to the name's top is what puts the image
                            // above the text. If name is null, no composable is ever attached to
                            // this reference.
                            bottom.linkTo(text.top)
                            // With fillToConstraints, the image takes the full space between its
                            // anchors, minus its own horizontal padding.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                    model = item.images?.resized_300Url.orEmpty(),
                    contentScale = ContentScale.Crop
                )
                // A null name emits no text at all.
                item.name?.let {
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalSpacing / 2f,
                                end = windowInfo.windowDimensions.verticalSpacing / 2f
                            )
                            .constrainAs(text) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // Keeps a full spacing unit of gap between the image and the name.
                                top.linkTo(
                                    image.bottom,
                                    margin = windowInfo.windowDimensions.verticalSpacing
                                )
                                // Half a spacing unit keeps up to three lines of name clear of the
                                // layout's bottom edge.
                                bottom.linkTo(
                                    parent.bottom,
                                    margin = windowInfo.windowDimensions.verticalSpacing / 2
                                )
                            },
                        text = it,
                        textAlign = TextAlign.Center,
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Medium,
                        maxLines = 3
                    )
                }
            }
            // Adds a full spacing unit of vertical gap inside the column, after the constrained
            // layout.
            VerticalSpacer(
                modifier = Modifier, verticalSpacing = windowInfo.windowDimensions.verticalSpacing
            )
        }
    }
}
