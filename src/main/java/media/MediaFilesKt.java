/*
 * One helper creates a uniquely named, timestamped JPEG temp file in the app's external pictures
 * directory. The other walks a Cursor from its first row to its last and closes it on both the
 * normal and the throwing path.
 */
package media;

import strings.Strings;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import app.scroll.CommonUtils;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import function.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for image files and media cursors.
 */

public final class MediaFilesKt {

    public static final File createImageFile(Context context) throws IOException {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // createTempFile adds random characters between the JPEG_ prefix and .jpg, so calls within
        // the same second still differ; a null pictures directory falls back to the default temp
        // directory.
        File image = File.createTempFile(Strings.concat("JPEG_", timeStamp, "_"), ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Intrinsics.checkExpressionValueIsNotNull(image, "image");
        return image;
    }

    // Runs the action once per row, then closes the cursor.
    public static final void forEachRow(Cursor cursor, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(cursor, "$this$doWhile");
        try {
            // An empty cursor skips the action entirely, and because the action takes no argument
            // it must read the cursor it captured.
            if (cursor.moveToFirst()) {
                do {
                    action.invoke();
                } while (cursor.moveToNext());
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CommonUtils.closeQuietly(cursor, th);
            }
        }
        CommonUtils.closeQuietly(cursor, null);
    }
}
