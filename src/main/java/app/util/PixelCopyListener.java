/*
 * Adapts a PixelCopy completion callback to a Kotlin function, handing over the destination bitmap
 * when the copy succeeds.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;
    public PixelCopyListener(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Function1 callback = this.callback;
        Bitmap bitmap = this.bitmap;
        // 0 is PixelCopy.SUCCESS
        if (copyResult == 0) {
            // Any other result code is dropped, so the callback never runs for a failed copy.
            callback.invoke(bitmap);
        }
    }
}
