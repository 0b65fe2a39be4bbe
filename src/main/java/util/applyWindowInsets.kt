package util

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** The screen's content is laid out inside the status and navigation bars, not under them. */
fun Fragment.applyWindowInsets() {
    WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
}
