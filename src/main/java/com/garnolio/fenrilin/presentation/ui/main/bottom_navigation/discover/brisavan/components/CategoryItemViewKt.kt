/*
 * Renders one tappable category tile: a card one fifth of the screen tall, holding an image and an
 * optional title side by side. The caller supplies the category data and a click callback, and
 * each tap on the card calls that callback with no arguments. Every margin and gap is a multiple
 * of one window-dependent vertical padding value.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun CategoryItemView(
    item: Categories,
    onCategoryItemClick: () -> Unit
) {
    // Every size below comes from this one value: paddings scale windowDimensions.verticalPadding,
    // and the card height uses screenHeight. For example, a verticalPadding of 8.dp gives the card
    // 12.dp end and bottom padding and gives the column 4.dp side padding.
    val windowInfo = rememberWindowInfo()
    // Because clickable comes after padding in this modifier chain, the padded margin is outside
    // the tap area.
    SolidCard(
        modifier = Modifier
            .padding(
                end = 1.5f * windowInfo.windowDimensions.verticalPadding,
                bottom = 1.5f * windowInfo.windowDimensions.verticalPadding
            )
            .fillMaxWidth()
            .height(windowInfo.screenHeight.div(5f))
            .clickable {
                // The callback gets no category data, so the caller must capture which item was
                // tapped.
                onCategoryItemClick()
            }
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding / 2f,
                    end = windowInfo.windowDimensions.verticalPadding / 2f,
                    bottom = windowInfo.windowDimensions.verticalPadding / 2f
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image and title share one row through constraints rather than a Row, so the
            // title can take the width the image leaves free.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(windowInfo.windowDimensions.verticalPadding / 2f)
            ) {

                val (image, text) = createRefs()

                // The image loads the 300-size resized URL, and falls back to an empty string when
                // either images or that URL is null.
                GenericImage(
                    modifier = Modifier
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding / 2f,
                            end = windowInfo.windowDimensions.verticalPadding / 2f
                        )
                        .constrainAs(image) {
                            start.linkTo(parent.start)
                            // Linking the image's end to the title's start, and the title's start
                            // back to the image's end, forms a horizontal chain between the
                            // parent's edges.
                            end.linkTo(text.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // wrapContent keeps the image at its own size instead of stretching it
                            // to the constraints.
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        },
                    model = item.images?.resized_300Url.orEmpty(), contentScale = ContentScale.Crop
                )
                // The title appears only when titleView is non-null; otherwise only the image is
                // placed.
                item.titleView?.let {
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding / 2f,
                                end = windowInfo.windowDimensions.verticalPadding / 2f
                            )
                            .constrainAs(text) {
                                // The title sits one full verticalPadding after the image but only
                                // half of it from the parent's end, so with 8.dp these margins are
                                // 8.dp and 4.dp.
                                start.linkTo(
                                    image.end,
                                    windowInfo.windowDimensions.verticalPadding
                                )
                                end.linkTo(parent.end, windowInfo.windowDimensions.verticalPadding / 2f)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        text = it,
                        textAlign = TextAlign.Center,
                        color = PermitStatusColors.TitleText,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 3
                    )
                }
            }

            // This adds one verticalPadding of space below the layout inside the column.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
