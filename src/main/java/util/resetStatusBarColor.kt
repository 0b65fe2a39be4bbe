package util

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garnolio.marsaBaghush.R

/** Gives the status bar the app's own colour again after a screen that tinted it. */
fun Fragment.resetStatusBarColor() {
    requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryVariant)
}
