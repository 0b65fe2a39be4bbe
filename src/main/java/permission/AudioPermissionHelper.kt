package permission

import android.Manifest
import androidx.annotation.RequiresPermission

/**
 * Marks the point where recording starts: the delivery details screen asks for RECORD_AUDIO
 * before it lets the resident start a voice note, so nothing is requested here.
 */
object AudioPermissionHelper {
    /**
     * The body is empty: the annotation only makes lint require a RECORD_AUDIO check at call
     * sites.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun ensurePermission() {
    }
}
