package callbacks

import android.widget.Toast
import androidx.fragment.app.Fragment
import bluetooth.FailureListener
import com.garnolio.marsaBaghush.R

/** Installed while the badge screen shows: no gate reader could be reached. */
class NedapFailureListener(private val fragment: Fragment) : FailureListener {
    override fun onFailure() {
        // A detached fragment has no context, and the failure is then dropped rather than shown.
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.galneto_not_in_range, Toast.LENGTH_SHORT).show()
    }
}
