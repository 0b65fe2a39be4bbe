/*
 * Builds the photo section of a lazy list: a tappable add tile first, then one ImagePlaceHolder
 * entry per bitmap in bitmapsState, each given its index and onRemovePhoto. The class implements
 * (LazyListScope) -> Unit, so an instance can be handed to a lazy list as its content.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import windowsize.WindowInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.garnolio.marsaBaghush.R

internal class DeliveryDetailsPhotosRow(
    private val bitmapsState: MutableState<ArrayList<Bitmap>>,
    private val deliveryState: WindowInfo,
    private val onAddPhoto: () -> Unit,
    private val onRemovePhoto: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        receiver.item {
            DeliveryPhotoAddItem(config = deliveryState, onClick = onAddPhoto)
        }
        // Copies the current list, so later in-place changes to the list in bitmapsState do not
        // alter the one given to itemsIndexed. Indexes count bitmaps only. Because the add tile
        // comes first, bitmap 0 is the list's second item, and removing it calls onRemovePhoto(0).
        val bitmaps = ArrayList(bitmapsState.value)
        receiver.itemsIndexed(bitmaps) { index, bitmap ->
            ImagePlaceHolder(bitmap = bitmap, index = index, onImageRemoved = onRemovePhoto)
        }
    }
}

/** The add tile: a placeholder square a quarter of the screen wide that asks for a photo. */
@Composable
private fun DeliveryPhotoAddItem(config: WindowInfo, onClick: () -> Unit) {
    Image(
        painterResource(R.drawable.placeholder_add),
        contentDescription = "picked image",
        modifier = Modifier
            .size(config.screenWidth / 4)
            .clip(RoundedCornerShape(config.windowDimensions.horizontalPadding * 2))
            .clickable(onClick = onClick),
    )
}
