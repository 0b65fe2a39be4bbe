/*
 * Supplies the content of a lazy list: given a LazyListScope, it adds one leading item drawn by
 * DeliveryImageItem from the window info and the three optional states, then one ImagePlaceHolder
 * per bitmap whose click passes that bitmap's index to onItemClick; with a null bitmapsState only
 * the leading item appears.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import windowsize.WindowInfo

internal class BitmapsLazyRowContent(
    private val bitmapsState: MutableState<ArrayList<Bitmap>>?,
    private val theme: WindowInfo,
    private val isStopping: MutableState<Boolean>?,
    private val messageState: MutableState<Pair<Boolean, String>>?,
    private val termsAccepted: MutableState<Boolean>?, val onItemClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override operator fun invoke(
        scope: LazyListScope,
    ) {
        scope.item{
         DeliveryImageItem(theme, isStopping, messageState, termsAccepted)
        }
        bitmapsState?.let { state ->
            val bitmaps = state.value.map { it }
            // Indices count bitmaps only, so the first bitmap reports 0 although it is the list's
            // second item.
            scope.itemsIndexed(bitmaps) { index: Int, bitmap: Bitmap ->
                    ImagePlaceHolder(bitmap, index){
                        this@BitmapsLazyRowContent.onItemClick(index)
                    }
                }
            }
        }
}
