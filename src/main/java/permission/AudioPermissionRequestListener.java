/*
 * Snackbar click handler that repeats the storage and audio permission request for the activity it
 * was built with. The result reaches that activity's onRequestPermissionsResult under request code
 * 5, the same code AudioPermissions uses.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

/** Asks again for the storage and audio permissions when the snackbar action is clicked. */
public final class AudioPermissionRequestListener implements View.OnClickListener {

    public final Activity activity;

    public AudioPermissionRequestListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                5);
    }

}
