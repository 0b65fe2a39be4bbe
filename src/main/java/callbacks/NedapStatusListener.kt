package callbacks

import android.util.Log
import androidx.fragment.app.Fragment
import bluetooth.StatusListener

/** Installed while the badge screen shows: each step of the exchange with the reader is logged. */
class NedapStatusListener(private val fragment: Fragment) : StatusListener {
    override fun onStatus(status: Int) {
        // Logs the raw STATUS_ number and the fragment's class name under the tag "Galneto".
        Log.d("Galneto", "${fragment.javaClass.simpleName}: gate reader step $status")
    }
}
