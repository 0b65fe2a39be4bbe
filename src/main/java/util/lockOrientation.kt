package util

import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment

/** The form screens are laid out for portrait only. */
fun Fragment.lockOrientation() {
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
