/*
 * Fills a lazy list with one header item from ImageRowHeader, followed by one ImagePlaceHolder per
 * bitmap in the shared state. Each placeholder gets a remove callback bound to its own index, so
 * the removal reports that index to onSelect.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.ImagePlaceHolder
import windowsize.Dimensions

class ImageRowContent(
    private val bitmapsState: MutableState<ArrayList<Bitmap>>,
    private val lazyListState: Dimensions,
    private val onAction: () -> Unit,
    private val onSelect: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added first, so bitmap rows sit one list position after their bitmap
        // index.
        scope.item { ImageRowHeader(lazyListState, onAction) }
        // Copy of the current bitmaps, taken once per invocation
        val bitmaps = bitmapsState.value.map { it }
        with(scope) {
            // For three bitmaps, indices 0, 1 and 2 reach ImagePlaceHolder; remember keys make
            // each ImageRemoveClick rebuild only when onSelect or its index changes.
            itemsIndexed(bitmaps) { index, item ->
                val onRemove = remember(onSelect, index) { ImageRemoveClick(index, onSelect) }
                ImagePlaceHolder(item, index, onRemove)
            }
        }
    }
}
