package helpers

import androidx.fragment.app.Fragment
import app.util.StringUtils

/** No field of the screen keeps its focus: see StringUtils.clearFocus. */
fun Fragment.resetFocus() = StringUtils.clearFocus(this)
