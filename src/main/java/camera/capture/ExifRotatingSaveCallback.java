/*
 * Handles the result of a CameraX capture written to a file. Once the file is saved, it decodes it
 * into a bitmap and reads its EXIF orientation. It rotates the pixels upright for the 90, 180 and
 * 270 degree cases, then passes the bitmap to the supplied callback. A decode failure means the
 * callback is not called, and capture errors are only printed.
 */
package camera.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.camera.core.ImageCaptureException;

import androidx.camera.core.ImageCapture;

import kotlin.Unit;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class ExifRotatingSaveCallback implements ImageCapture.OnImageSavedCallback {

    public final File file;
    public final Function1<Bitmap, Unit> onBitmapReady;

    public ExifRotatingSaveCallback(File file, Function1<? super Bitmap, Unit> onBitmapReady) {
        this.file = file;
        this.onBitmapReady = (Function1<Bitmap, Unit>) onBitmapReady;
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        Bitmap rawBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Bitmap bitmap = null;
        int rotationInDegrees = 0;

        if (rawBitmap != null) {
            try {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                // Defaults to 1 when the tag is absent, and any value other than 6, 3 or 8 leaves
                // the rotation at 0.
                int orientation = exif.getAttributeInt("Orientation", 1);
                // EXIF orientation codes: 6 = 90°, 3 = 180°, 8 = 270°
                switch (orientation) {
                    case 6: rotationInDegrees = 90; break;
                    case 3: rotationInDegrees = 180; break;
                    case 8: rotationInDegrees = 270; break;
                }
            } catch (Exception e) {
                // A failed EXIF read leaves the rotation at 0, so the unrotated bitmap is still
                // delivered.
                e.printStackTrace();
            }

            if (rotationInDegrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationInDegrees);
                // Builds a new filtered bitmap with the rotation applied; for example, a 4000x3000
                // image with orientation 6 comes out 3000x4000.
                bitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true);
            } else {
                bitmap = rawBitmap;
            }
        }

        // Null only when decoding failed, so the callback is skipped rather than given null.
        if (bitmap != null) {
            onBitmapReady.invoke(bitmap);
        }
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        exception.printStackTrace();
    }
}
