package util

import androidx.compose.runtime.MutableState

/** Validation-state helpers shared by the text fields' change handlers. */
object IntHashUtils {
    /**
     * Sets [flag] to [flagValue] and returns the field's new validation pair ([isError], [message]);
     * the handlers call it with (false, false, "") to clear a field's error once it has text.
     */
    @JvmStatic
    fun clearError(flag: MutableState<Boolean>, flagValue: Boolean, isError: Boolean, message: String): Pair<Boolean, String> {
        flag.value = flagValue
        return Pair(isError, message)
    }
}
