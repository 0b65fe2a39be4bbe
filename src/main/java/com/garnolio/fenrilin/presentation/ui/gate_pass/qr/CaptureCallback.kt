/*
 * A function object taking a Bitmap, which hands each captured image to ImageSharer along with the
 * QrCardView's activity.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

import android.graphics.Bitmap
import app.util.ImageSharer

class CaptureCallback(mView: QrCardView) : (Bitmap) -> Unit {
    private val view: QrCardView = mView

    override fun invoke(p1: Bitmap) {
        ImageSharer.shareBitmap(view.activity, p1)
    }

}
