package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.graphics.Bitmap
import app.util.ImageShare

/**
 * Callback that receives the rendered bitmap of the given view and hands it to ImageShare with
 * that view's activity.
 */
class ScheduleDetailsContentViewCapture(private val view : ScheduleDetailsContentView): (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
     ImageShare.shareBitmap(view.context,bitmap)
    }
}
