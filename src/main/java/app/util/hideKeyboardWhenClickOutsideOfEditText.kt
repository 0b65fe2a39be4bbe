package app.util

import androidx.fragment.app.Fragment

/** A resume helper: see StringUtils.onScreenResumed (keyboard hidden, no field keeps its focus). */
fun Fragment.hideKeyboardWhenClickOutsideOfEditText() = StringUtils.onScreenResumed(this)
