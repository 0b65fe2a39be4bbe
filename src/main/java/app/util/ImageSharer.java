/*
 * Saves bitmaps to files, shares them through the system chooser, copies a view's pixels and loads
 * photos scaled to fixed bounds. shareImageFromUrl hands a URL to Glide, whose ShareTarget
 * callback writes the bitmap with saveShareImage and then starts the chooser. shareBitmap goes
 * into that same callback directly. In ImageTools, loadOrientedBitmap decodes a file, turns
 * sideways landscape photos upright and leaves the sizing to scaleBitmap, whose bit flags pick
 * which limits apply.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class ImageSharer {
    public static final ImageTools imageTools = new ImageTools();
    public static ImageSharer instance;

    /**
     * Writes a PNG named by the current time in milliseconds into the app's external Documents
     * directory. PNG is lossless, so the 90 quality is ignored. If opening the file throws
     * FileNotFoundException, the trace is printed and the File is still returned, so the caller
     * can get a path with nothing written.
     */
    public static File saveShareImage(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "share_image_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Glide loads the URL on the activity's application context, so the load is not bound to the
     * activity's lifecycle. The call returns at once, and ShareTarget shares the bitmap with
     * context once it arrives.
     */
    public final void shareImageFromUrl(Activity activity, Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        RequestManager requestManager = Glide.with(applicationContext);
        RequestBuilder<Bitmap> request = requestManager.asBitmap().load(url);
        CustomTarget<Bitmap> target = new ShareTarget(this, context);
        request.into(target);
    }

    /** Shares the bitmap through the system chooser, as ShareTarget does with a loaded image. */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        new ShareTarget(new ImageSharer(), context).onResourceReady(bitmap, null);
    }

    public static final class ImageTools {


        /**
         * Writes a JPEG at the given quality, from 0 to 100, under a random UUID name in the cache
         * directory, so repeated calls get distinct files. Any IO failure is printed and the File
         * is returned anyway.
         */
        public static File saveJpegToCache(Bitmap bm, Context context, int quality) {

            ContextWrapper wrapper = new ContextWrapper(context);
            File directory = wrapper.getCacheDir();
            File imageFile = new File(directory, UUID.randomUUID() + ".jpeg");
            try {
                OutputStream bos = new FileOutputStream(imageFile);
                bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return imageFile;
        }

        /**
         * Copies the view's on-screen pixels from window into a new bitmap of the view's size.
         * PixelCopyListener passes that bitmap to bitmapCallback on the main thread. Window-based
         * PixelCopy needs API 26 or later, and a view with zero width or height makes createBitmap
         * throw.
         */
        public static void captureView(View view, Window window, Function1 bitmapCallback) {
            Intrinsics.checkNotNullParameter(view, "view");
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");

            // Get the view's location in its window
            int[] locationOfViewInWindow = new int[2];
            view.getLocationInWindow(locationOfViewInWindow);

// Create a rectangle representing the view's area
            int x = locationOfViewInWindow[0];
            int y = locationOfViewInWindow[1];
            // The source rectangle is in window coordinates: a 300x400 view at (10, 200) gives
            // Rect(10, 200, 310, 600).
            Rect viewRect = new Rect(x, y, x + view.getWidth(), y + view.getHeight());

            PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopyListener(bitmapCallback, bitmap);

// Create a handler for the PixelCopy operation
            Handler handler = new Handler(Looper.getMainLooper());

            PixelCopy.request(window, viewRect, bitmap, listener, handler);
        }




        // Bits set in defaults make the matching arguments fall back to their default values
        public static Bitmap scaleBitmap(ImageTools tools, Bitmap bitmap, double maxHeight, double maxWidth, int defaults) {
            // A size whose bit is clear stays 0.0. Callers pass 30, which sets all four bits, or
            // 6, which sets only the two size bits.
            double height = 0.0;
            double width = (defaults & 2) != 0 ? bitmap.getWidth() : 0.0;
            if ((defaults & 4) != 0)
              height = bitmap.getHeight();
            if ((defaults & 8) != 0)
                maxHeight = 1280;
            if ((defaults & 16) != 0)
                maxWidth = 960;
            tools.getClass();
            double ratio = width / height;
            double maxRatio = maxWidth / maxHeight;
            // Only a bitmap that exceeds a limit shrinks, and it keeps its aspect ratio. For
            // example, with 30 a 2000x3000 bitmap has ratio 0.667, below 0.75, so it becomes
            // 853x1280 after the int casts truncate.
            if (height > maxHeight || width > maxWidth) {
                if (ratio < maxRatio) {
                    width *= maxHeight / height;
                    height = maxHeight;
                } else {
                    // Here the bitmap is relatively wider than the limit box, so width becomes
                    // maxWidth. With limits of 1280 wide by 960 high, a 4000x2000 bitmap has ratio
                    // 2, above 1.333, and becomes 1280x640; an exact ratio match takes maxHeight
                    // directly.
                    height = ratio > maxRatio ? maxWidth / width * height : maxHeight;
                    width = maxWidth;
                }
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
            Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
            return scaled;
        }


        /**
         * Saves a PNG named by the current time into the shared Pictures collection. On API 29 and
         * later it adds a MediaStore entry under Pictures and writes through the returned URI; if
         * insert returns null, nothing is written and no error is raised. Earlier versions write
         * straight into the public Pictures directory and throw FileNotFoundException if the file
         * can't be created.
         */
        public static void saveToGallery(Activity ctx, Bitmap bm) throws FileNotFoundException {
            Intrinsics.checkNotNullParameter(ctx, "context");
            Intrinsics.checkNotNullParameter(bm, "bitmap");

            String filename = "queue_ticket_" + System.currentTimeMillis() + ".png";
            OutputStream fos = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = ctx.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri != null) {
                    fos = resolver.openOutputStream(imageUri);
                }
            } else {
                File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File image = new File(imagesDir, filename);
                fos = new FileOutputStream(image);
            }

            if (fos != null) {
                try {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Throwable e) {
                    // closeFinally closes the stream and adds any failure on close to e as a
                    // suppressed exception before e is rethrown.
                    CloseableKt.closeFinally(fos, e);
                    throw e;
                }
                CloseableKt.closeFinally(fos, null);
            }
        }



        /**
         * Returns the decoded image upright and scaled: portrait and square images fit within 960
         * wide by 1280 high, and landscape ones within 1280 by 960. A file that can't be decoded
         * gives a null bitmap, which fails at getWidth. Any exception, including IOException from
         * ExifInterface, is rethrown unchanged.
         */
        public final Bitmap loadOrientedBitmap(File file) {
            try {
                Intrinsics.checkNotNullParameter(file, "file");
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());

                double maxHeight;
                double maxWidth;
                int defaults;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    // EXIF orientations 6 and 8 mark a photo stored sideways. After the turn it is
                    // portrait, so it gets the portrait limits.
                    int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    if (orientation == 6 || orientation == 8) {
                        // Turn sideways photos upright before scaling
                        Bitmap rotated = null;
                        int exifOrientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                        if (exifOrientation == 6 || exifOrientation == 8) {
                            Matrix matrix = new Matrix();
                            // For 6, a turn of -270 degrees equals 90 clockwise; for 8, a turn of
                            // -90 equals 270 clockwise.
                            matrix.postRotate(exifOrientation == 6 ? -270.0f : -90.0f);
                            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        Intrinsics.checkNotNull(rotated);
                        return scaleBitmap(this, rotated, 0.0, 0.0, 30);
                    }
                    maxHeight = 960;
                    maxWidth = 1280;
                    // Only the size bits are set, so scaleBitmap keeps the landscape limits given
                    // above.
                    defaults = 6;
                } else {
                    maxHeight = 0.0;
                    maxWidth = 0.0;
                    defaults = 30;
                }
                return scaleBitmap(this, bitmap, maxHeight, maxWidth, defaults);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is erased, so this cast checks nothing and the original exception escapes as it
            // is. The RuntimeException return type exists only so callers can write throw
            // sneakyThrow(t).
            throw (T) thrown;
        }

    }

}
