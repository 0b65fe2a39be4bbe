package common

/** True when none of the given field checks reported an error (each argument is a field's error flag). */
fun isAllValid(vararg hasError: Boolean): Boolean = hasError.none { it }
