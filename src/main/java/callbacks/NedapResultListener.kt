package callbacks

import android.widget.Toast
import androidx.fragment.app.Fragment
import bluetooth.ResultListener
import com.garnolio.marsaBaghush.R

/** Installed while the badge screen shows: the gate reader's answer as a message on the screen. */
class NedapResultListener(private val fragment: Fragment) : ResultListener {
    override fun onResult(opened: Boolean) {
        // Runs on the main thread, because results are posted there. A detached fragment drops the
        // answer.
        val context = fragment.context ?: return
        Toast.makeText(
            context,
            if (opened) R.string.galneto_gate_opened else R.string.galneto_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
