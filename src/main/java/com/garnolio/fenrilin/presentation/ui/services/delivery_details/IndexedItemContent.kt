/*
 * Draws the list item at a given index as an image placeholder. It takes items[index] as a Bitmap
 * and pairs onItemClick with that index through a remembered IndexSelectCallback. It passes both
 * to imagePlaceHolder with a flag mask derived from changed.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import lazylist.ItemScope
import java.util.ArrayList

class IndexedItemContent(
    private val items: ArrayList<Any?>,
    private val onItemClick: (Int) -> Unit) : (ItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: ItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // If changed and 6 is 0, bit 4 or 2 from composer.M(scope) is added; e.g. changed 0 with
        // true gives 4.
        var i = if ((changed and 6) == 0) {
            (if (composer.M(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 48) == 0) {
            i = i or if (composer.j(index)) 32 else 16
        }
        if ((i and 147) != 146 || !composer.v()) {
            // Throws if index is out of range or the element is not a Bitmap.
            val item = items[index] as Bitmap
            val forwarded = (i and 0x70) or (i and 0xe)
            // the callback is remembered per onItemClick and index
            composer.f(-1362971416)
            val callbackChanged = composer.m(onItemClick) or composer.j(index)
            var callback = composer.g()
            if (callbackChanged || callback === Composer.a_3.a) {
                callback = IndexSelectCallback(index, onItemClick)
                composer.G(callback)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = callback as (Int) -> Unit
            composer.K()
            imagePlaceHolder(
                item,
                index,
                onClick,
                composer,
                (forwarded and 0x70) or 8
            )
        } else {
            composer.z()
        }
    }
}
