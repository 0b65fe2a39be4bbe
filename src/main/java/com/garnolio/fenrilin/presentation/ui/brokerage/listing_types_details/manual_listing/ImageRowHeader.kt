package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.garnolio.marsaBaghush.R
import windowsize.Dimensions
import windowsize.rememberWindowInfo

/**
 * The add tile at the head of the listing's image row: a quarter of the screen width, like the
 * picked images after it; a tap asks for more images.
 */
@Composable
fun ImageRowHeader(dimensions: Dimensions, onAddImages: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.placeholder_add),
        contentDescription = "picked image",
        modifier = Modifier
            .size(rememberWindowInfo().screenWidth / 4)
            .clip(RoundedCornerShape(dimensions.verticalPadding * 2))
            .clickable { onAddImages() },
        contentScale = ContentScale.Crop
    )
}

/** Removes the image at the row position it was made for. */
class ImageRemoveClick(private val index: Int, private val onRemove: (Int) -> Unit) : (Int) -> Unit {
    /**
     * The tapped position passed in is ignored. The image removed is always the one at the index
     * given at construction.
     */
    override fun invoke(p: Int) {
        onRemove(index)
    }
}
