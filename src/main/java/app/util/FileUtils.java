/*
 * Copies the content behind a Uri into a file in the app cache directory. The file is named from a
 * caller-supplied suffix plus an extension looked up from the Uri's MIME type.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    public static String getUriExtension(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        String contentType = contentResolver.getType(uri);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // May be null when no extension is known, and the copy method then leaves the name without
        // one.
        return mimeTypeMap.getExtensionFromMimeType(contentType);
    }

    public static File copyUriToCacheFile(Context context, Uri contentUri, String nameExtension) {
        String fileExtension = getUriExtension(context, contentUri);
        // For example, suffix "abc" and type image/png give "temp_file_abc.png", while an unknown
        // type gives "temp_file_abc".
        String cacheFileName = "temp_file_" +
                nameExtension +
                (fileExtension != null ? '.' + fileExtension : "");
        File file = new File(context.getCacheDir(), cacheFileName);
        try {
            // The result is ignored, so a file with the same name is reused and truncated by the
            // stream below.
            file.createNewFile();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        try (OutputStream fileStream = new FileOutputStream(file);
             InputStream inputStream = context.getContentResolver().openInputStream(contentUri)) {

            int read;
            // A null stream leaves an empty file that is still returned.
            if (inputStream != null) {
                byte[] buffer = new byte[8 * 1024];
                while ((read = inputStream.read(buffer)) > 0) {
                    fileStream.write(buffer, 0, read);
                }
            }
            fileStream.flush();
        } catch (Exception e) {
            // Both streams are already closed here, so the partial file can be removed before the
            // error propagates unchecked.
            file.delete();
            throw sneakyThrow(e);
        }

        return file;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown unchanged and no
        // value is ever returned.
        throw (T) thrown;
    }
}
