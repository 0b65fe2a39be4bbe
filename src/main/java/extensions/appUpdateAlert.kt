package extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.util.StringUtils
import com.garnolio.marsaBaghush.R

/** The "new version available" alert: Update opens the store page, Later closes it. */
fun Context.appUpdateAlert() {
    // This needs an activity context with an AppCompat theme, because a plain application context
    // cannot show the dialog.
    AlertDialog.Builder(this)
        .setMessage(R.string.update_available)
        .setPositiveButton(R.string.update_alert_dialog_update) { _, _ -> StringUtils.openPlayStore(this) }
        .setNegativeButton(R.string.update_alert_dialog_cancel) { dialog, _ -> dialog.dismiss() }
        .show()
}
