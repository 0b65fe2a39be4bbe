package extensions

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** The window resizes under the soft keyboard, so the form's lower fields stay reachable. */
@Suppress("DEPRECATION")
fun Fragment.setupWindow() {
    // This replaces the activity's whole soft input mode. requireActivity throws when the fragment
    // is detached.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** The keyboard stays hidden until the resident taps a field. */
fun Fragment.setupKeyboard() {
    // This overrides the resize mode that setupWindow sets, since the later call wins.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}
