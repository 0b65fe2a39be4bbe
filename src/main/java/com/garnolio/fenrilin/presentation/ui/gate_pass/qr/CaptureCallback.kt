package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

import android.graphics.Bitmap
import utils.BitmapUtils

/**
 * Callable as a plain (Bitmap) -> Unit so capture code can hand over the finished bitmap.
 */
class CaptureCallback(mView: QrCardView) : (Bitmap) -> Unit {
    private val view: QrCardView = mView

    override fun invoke(p1: Bitmap) {
        // Uses the host view's current activity, read at invoke time rather than at construction.
        BitmapUtils.handleBitmap(view.activity, p1)
    }

}
