package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import windowsize.WindowInfo

internal class DeliveryDetailsPhotosRow(
    private val bitmapsState: MutableState<ArrayList<Bitmap>>,
    private val deliveryState: WindowInfo,
    private val onAddPhoto: () -> Unit,
    private val onRemovePhoto: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(receiver: LazyListScope) {
        // The add tile is always the first item, so photo indexes passed to onRemovePhoto count
        // from the photos alone, not the add tile.
        receiver.item {
            DeliveryPhotoAddItem(config = deliveryState, onClick = onAddPhoto)
        }
        // Snapshot copy so the lazy list iterates a stable list even if the state's list is
        // mutated in place later.
        val bitmaps = ArrayList(bitmapsState.value)
        receiver.itemsIndexed(bitmaps) { index, bitmap ->
            DeliveryPhotoItem(bitmap = bitmap, index = index, onItemClick = onRemovePhoto)
        }
    }
}
