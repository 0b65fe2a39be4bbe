/*
 * Wraps an already decoded Bitmap as a Resource without changing it. handles accepts every source,
 * and decode puts that same Bitmap into a BitmapResource. The resource reports its size through
 * Util.getBitmapByteSize and does nothing when recycled.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.IOException;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import com.bumptech.glide.util.Util;

public final class BitmapEncoder implements ResourceDecoder<Bitmap, Bitmap> {

    public static final class BitmapResource implements Resource<Bitmap> {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

    }


    @Override
    public boolean handles(Bitmap source, Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) throws IOException {
        // The width, height and options are ignored, so the resource keeps the source bitmap's own
        // dimensions.
        return new BitmapEncoder.BitmapResource(source);
    }
}
