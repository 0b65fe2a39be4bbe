/*
 * Checks and requests the audio recording permission. On Android 12 (S) and up the check covers
 * only that permission; below S it also covers external storage write. requestAudioPermissions
 * shows an indefinite snackbar when the system says a rationale is due, and its action requests
 * again through AudioPermissionRequestListener. Otherwise it requests at once. Both paths use
 * request code 5.
 */
package permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garnolio.marsaBaghush.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class AudioPermissions {

    public static boolean hasAudioPermissions(@Nullable FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Relies on PERMISSION_GRANTED being 0 and PERMISSION_DENIED being -1. The sum is 0
            // only when both are granted; for example, granted plus denied gives -1 and the check
            // fails.
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }

    }

    public static void requestAudioPermissions(@Nullable FragmentActivity activity) {
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        // Same sum test as above, with no version branch, so both permissions are checked on every
        // version.
        if (writeExternalStoragePermission + recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                // android.R.id.content is the activity's content root and gives the snackbar a
                // parent view. LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed or
                // its action is taken.
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        activity.getString(R.string.permission_audio),
                        Snackbar.LENGTH_INDEFINITE);

                String enable = activity.getString(R.string.enable);
                snackbar.setAction(enable, new AudioPermissionRequestListener(activity));
                snackbar.show();
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        5);
            }
        }
    }
}
