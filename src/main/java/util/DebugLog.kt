package util

import android.util.Log

/** Debug logging of a value under a tag. */
object DebugLog {
    @JvmStatic
    fun debug(tag: String, value: Any?) {
        Log.d(tag, value.toString())
    }
}
