package logging

import android.util.Log

/**
 * The app's debug log: the messaging service writes what a push message carried.
 */
object ADLog {
    /**
     * Every line shares this tag, so filter logcat by it.
     */
    private const val TAG = "ADLog"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
