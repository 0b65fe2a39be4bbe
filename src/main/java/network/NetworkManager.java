/*
 * Reads connectivity state fresh on every call and caches nothing, using the context kept from
 * construction for each lookup.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Tells the repositories whether the device has a working internet connection. */
public final class NetworkManager {
    public final Context context;

    public NetworkManager(Context context) {
        this.context = context;
    }

    /**
     * Returns false when there is no ConnectivityManager, when the active network has no
     * capabilities, or when it lacks the INTERNET capability.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final boolean isConnected() {
        return isNetworkAvailable();
    }
}
