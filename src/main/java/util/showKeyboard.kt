package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Opens the soft keyboard for the field that has the focus on this screen, if any. */
fun Fragment.showKeyboard() {
    val focused = activity?.currentFocus ?: return
    val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
}
