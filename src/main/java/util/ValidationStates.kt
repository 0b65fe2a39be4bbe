package util

import androidx.compose.runtime.MutableState

/** The register form's field handlers reset a field's validation through this. */
object ValidationStates {

    /** Sets [flagState] to [flag] and gives the field's (hasError, message) validation pair. */
    @JvmStatic
    fun setAndPair(flagState: MutableState<Boolean>, flag: Boolean, hasError: Boolean, message: String): Pair<Boolean, String> {
        flagState.value = flag
        return hasError to message
    }
}
