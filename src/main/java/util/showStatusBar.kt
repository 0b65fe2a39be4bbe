package util

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** Brings the status bar back on a screen that an earlier full-screen one hid it on. */
@Suppress("DEPRECATION")
fun Fragment.showStatusBar() {
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
