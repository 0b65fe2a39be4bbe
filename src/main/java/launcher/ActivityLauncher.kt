package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts [targetClass] from this context with [extras] (none when null). With [clearTask] the
 * target starts a new task in place of the current one, so back cannot return to this screen.
 */
fun Context.openActivity(targetClass: Class<*>, extras: Bundle? = null, clearTask: Boolean = false) {
    // Without clearTask no NEW_TASK flag is set, so the receiver should be an activity.
    val intent = Intent(this, targetClass)
    if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    if (extras != null) intent.putExtras(extras)
    startActivity(intent)
}

/** Starts [targetClass] from this activity with no extras. */
infix fun Context.startActivity(targetClass: Class<*>) = openActivity(targetClass)

/** The same launches for callers that pass the activity as an argument (Java callers too). */
object ActivityLauncher {
    // @JvmOverloads gives Java a two-argument version, with extras left null.
    @JvmStatic
    @JvmOverloads
    fun startActivity(callingActivity: Activity, targetClass: Class<*>, extras: Bundle? = null) =
        callingActivity.openActivity(targetClass, extras)

    // This always clears the task, so the calling screen cannot be returned to.
    @JvmStatic
    fun startScreenClearingTask(callingActivity: Activity, targetClass: Class<*>, extras: Bundle?) =
        callingActivity.openActivity(targetClass, extras, true)

    /** [defaults] is the default-argument mask of the compiled call: bit 2 leaves out [extras]. */
    @JvmStatic
    fun startScreenWithFlags(callingActivity: Activity, targetClass: Class<*>, extras: Bundle?, clearTask: Boolean, defaults: Int) =
        callingActivity.openActivity(targetClass, if (defaults and 2 != 0) null else extras, clearTask)

    /** Starts [targetClass] and finishes the calling activity. */
    @JvmStatic
    fun openActivityAndFinish(callingActivity: Activity, targetClass: Class<*>, extras: Bundle?, clearTask: Boolean) {
        // Without clearTask this starts inside the caller's task, because openActivity adds no
        // flags.
        callingActivity.openActivity(targetClass, extras, clearTask)
        // The activity finishes after the start, so back from the target skips this screen even
        // without clearTask.
        callingActivity.finish()
    }
}
