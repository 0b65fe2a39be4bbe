/*
 * Compresses the Bitmap held in an m_2 into JPEG bytes at quality 100 and returns those bytes in a
 * new v8.b_2.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import n8.m_2;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    @Override
    public final m_2<byte[]> transcode(m_2<Bitmap> toTranscode, l8.d_2 options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, out);
        // c is called on the input only after compress has finished reading the bitmap from it.
        toTranscode.c();
        return new v8.b_2(out.toByteArray());
    }
}
