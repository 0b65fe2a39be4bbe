package extensions

import androidx.fragment.app.Fragment
import app.util.StringUtils

/** A resume helper: see StringUtils.onScreenResumed (keyboard hidden, no field keeps its focus). */
fun Fragment.trackScreen() = StringUtils.onScreenResumed(this)
