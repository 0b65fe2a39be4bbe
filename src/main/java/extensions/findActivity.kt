package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity behind this context (unwrapping ContextWrappers), or null when there is none. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
