/*
 * Turns a Bitmap into a PNG data URL by writing the prefix first, then streaming the compressed
 * image through a base64 encoder into the same writer.
 */
package com.google.android.libraries.maps.gs;

import android.graphics.Bitmap;

import com.google.android.libraries.maps.iw.TextEncoding;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

public final class BitmapDataUrlEncoder {
    public static String encode(Bitmap bitmap) {
        StringWriter writer = new StringWriter();
        writer.write("data:image/png;base64,");
        OutputStream oStream = TextEncoding.BASE64.encodingStream(writer);
        // If compression fails, the empty string is returned and the encoder is not closed.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream)) {
            try {
                // The stream is closed before the writer is read; a close failure is ignored.
                oStream.close();
            } catch (IOException e) {
            }
            return writer.toString();
        }
        return "";
    }
}
