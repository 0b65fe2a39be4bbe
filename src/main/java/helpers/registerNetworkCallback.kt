package helpers

import androidx.fragment.app.Fragment
import app.util.StringUtils

/**
 * A resume helper: see StringUtils.onScreenResumed. The connection itself is watched by the
 * screen theme's ConnectivityStatus, which registers the network callback while it is shown.
 */
fun Fragment.registerNetworkCallback() = StringUtils.onScreenResumed(this)
