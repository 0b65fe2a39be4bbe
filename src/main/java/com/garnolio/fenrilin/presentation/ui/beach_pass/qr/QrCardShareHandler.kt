/*
 * A share callback for the QR card: it receives the card captured as a bitmap and passes it, with
 * the card view's context, to ImageSharer.shareBitmap.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr

import android.graphics.Bitmap
import app.util.ImageSharer

/**
 * Callback that receives the captured card bitmap and hands it to the share helper.
 */
internal class QrCardShareHandler(val view: QrCardView) : (Bitmap) -> Unit {
  override fun invoke(p1: Bitmap) {

        // Uses the hosting activity held by the card view as the context for sharing.
        ImageSharer.shareBitmap(view.context, p1)

  }
}
