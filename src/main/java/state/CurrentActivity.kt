package state

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a context: the context itself, or the first activity among its base
 * contexts; null if there is none.
 */
fun currentActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}
