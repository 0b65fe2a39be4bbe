/*
 * Renders one deal as a white card whose size comes from the window width and padding reported by
 * rememberWindowInfo. A cropped front image fills the card, with an optional title chip over it
 * and a bottom row holding an optional category chip and a small detail thumbnail. A tap calls
 * onDealClick with no arguments, so the caller must already know which deal the card shows.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
fun BrisavanDealsItemView(
    item: Deals,
    onDealClick: () -> Unit,
    ) {

    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions
    val screenWidth = windowInfo.screenWidth

    // Height follows the screen width, so a 360 dp screen gives a 300 dp tall card; clickable
    // comes after the end padding, so that padding gap does not take taps.
    SolidCard(
        modifier = Modifier.padding(
            end = windowDimensions.verticalPadding * 1.5f
        ).fillMaxWidth().width(screenWidth/2.2f).height(screenWidth/1.2f).clickable {
            onDealClick()
        },
        Color.White,
    ) {

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                // A missing deal, image or URL becomes an empty model string rather than null, and
                // the placeholder drawable is passed for that case.
                GenericImage(
                    model = item.deal?.frontImageView?.resized_300Url.orEmpty(),
                    modifier = Modifier,
                    contentScale = ContentScale.Crop,
                    placeholder = R.drawable.place_holder
                )

                // Declared after the image so the Box draws it on top; skipped when the deal or
                // its title is null.
                item.deal?.title?.let {
                    TagChip(
                        text = it,
                        modifier = Modifier.padding(
                            windowDimensions.verticalPadding
                        ).align(alignment = Alignment.TopStart)
                    )
                }

            Row(
                 modifier = Modifier.fillMaxWidth().align(alignment = Alignment.BottomCenter).padding(
                     start = windowDimensions.verticalPadding,
                     end = windowDimensions.verticalPadding,
                     bottom = windowDimensions.verticalPadding,
                 ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {

                item.category?.let {
                    TagChip(
                        text = it,
                        modifier = Modifier.align(alignment = Alignment.Bottom)
                    )
                }

                // The weights split only the width left after the unweighted category chip, 0.9 to
                // the spacer and 0.17 to the thumbnail; with 214 dp left the thumbnail gets about
                // 34 dp (0.17 / 1.07) at the row's end.
                Spacer(modifier = Modifier.weight(0.9f))

                // Thumbnail height is an eighth of the screen width, 45 dp on a 360 dp screen.
                GenericImage(
                    model = item.deal?.detailImageView?.resized_300Url.orEmpty(),
                    modifier = Modifier.fillMaxWidth().weight(0.17f).height(screenWidth/8).clip(RoundedCornerShape(windowDimensions.verticalPadding)),
                    contentScale = ContentScale.FillWidth,
                    placeholder = R.drawable.place_holder
                )

            }

        }





    }



}
