package util

import android.view.View
import androidx.fragment.app.Fragment
import com.garnolio.marsaBaghush.R

/** Hides the main screen's bottom navigation bar while a full-screen listing is shown. */
fun Fragment.hideBottomNavigation() {
    activity?.findViewById<View>(R.id.bottom_nav_view)?.visibility = View.GONE
}
