/*
 * Renders one discover deal as a clickable card sized from the window width. The deal's front
 * image fills the card, the deal title floats as a chip at the top-left, and a bottom row holds
 * the category chip and a smaller detail image. A tap only calls the argument-less callback, so
 * the caller must already know which deal the card shows.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.item.TagChip
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun BrisavanDiscoverItemView(
    item: Deals,
    navigateToDetails: () -> Unit

) {

    // Every height, width, padding and corner radius below comes from this one value, so the card
    // scales with the screen instead of using fixed dp.
    val windowInfo = rememberWindowInfo()

    // Height is screenWidth / 2.2, about 164dp on a 360dp-wide screen. Padding comes after the
    // size and before clickable, so the side padding is taken from inside that size and is left
    // out of the tap area.
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(windowInfo.screenWidth / 2.2f)
            .width(windowInfo.screenWidth / 1.1f)
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
            .clickable(
                onClick = {
                    navigateToDetails()
                }
            ),
        color = Color.White,
    ) {
        // Box draws its children in order, so the front image sits underneath and the title chip
        // and bottom row are drawn over it.
        Box(modifier = Modifier.fillMaxSize()) {
            GenericImage(
                modifier = Modifier, url =  item.deal?.frontImageView?.resized_300Url, contentScale = ContentScale.Crop, placeholder = R.drawable.place_holder)
            // The top chip appears only when both the deal and its title are non-null.
            item.deal?.title?.let {
                TagChip(text = it, modifier = Modifier
                    .padding(windowInfo.windowDimensions.verticalPadding)
                    .align(Alignment.TopStart))
            }
            // Bottom bar: category chip on the left, detail image on the right
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding,
                        bottom = windowInfo.windowDimensions.verticalPadding
                    ),
                verticalAlignment = Alignment.Bottom
            ) {
                item.category?.let {
                    TagChip(text = it, modifier = Modifier.align(Alignment.Bottom))
                }
                // Weighted children split the width left after the chip, 0.9 against the image's
                // 0.17, so the spacer takes about 84% and the image about 16%, which pushes the
                // image to the right edge.
                Spacer(modifier = Modifier.weight(0.9f))

                // The weight sets the width, and the size call gives the height of screenWidth /
                // 8, e.g. 45dp on a 360dp screen.
                GenericImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.17f)
                        .size(windowInfo.screenWidth / 8)
                        .clip(RoundedCornerShape(windowInfo.windowDimensions.verticalPadding)), url =  item.deal?.detailImageView?.resized_300Url, contentScale = ContentScale.Fit, placeholder = R.drawable.place_holder)
            }

        }
    }
}
