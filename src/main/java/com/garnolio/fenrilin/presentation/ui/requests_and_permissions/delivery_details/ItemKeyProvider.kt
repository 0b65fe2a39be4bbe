/*
 * Maps a position in the bitmap list to a content type, and every index the list accepts yields
 * null.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import android.graphics.Bitmap
import java.util.ArrayList

class ItemContentTypeProvider(
  private val bitmaps: ArrayList<Bitmap>
): (Int) -> Any? {

    // Items carry no content type
    override fun invoke(index: Int): Any? {
        bitmaps[index]
        return null
    }
}
