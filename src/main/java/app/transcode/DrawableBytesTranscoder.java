/*
 * Converts a Drawable to bytes by dispatching on its runtime type. For a BitmapDrawable, its
 * bitmap is passed with the pool to u8.d_2.e and the result goes through the bitmap transcoder. A
 * y8.c_2 goes to the gif transcoder, and any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import n8.m_2;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final o8.d_2 bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<y8.c_2, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(o8.d_2 bitmapPool, BitmapBytesTranscoder bitmapBytesTranscoder, ao.c_2 gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    public final m_2<byte[]> transcode(m_2<Drawable> toTranscode, l8.d_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the extracted bitmap travels on; the original m_2 input is not forwarded on
            // this path.
            return bitmapTranscoder.transcode(u8.d_2.e(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        }
        if (drawable instanceof y8.c_2) {
            // The unchecked cast reuses the same m_2 object and relies on the instanceof test just
            // made.
            return gifTranscoder.transcode((m_2<y8.c_2>) (m_2) toTranscode, options);
        }
        // Callers must handle null for drawables of any other type.
        return null;
    }
}
