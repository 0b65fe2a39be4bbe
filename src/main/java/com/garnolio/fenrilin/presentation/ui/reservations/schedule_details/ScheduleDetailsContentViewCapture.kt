/*
 * Shares a rendered Bitmap through ImageSharer, using the wrapped view's Activity as the context.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.graphics.Bitmap
import app.util.ImageSharer

class ScheduleDetailsContentViewCapture(private val view : ScheduleDetailsContentView): (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
     ImageSharer.shareBitmap(view.context,bitmap)
    }
}
