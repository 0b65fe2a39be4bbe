/*
 * Takes a one-off connectivity snapshot by scanning each network the manager lists, stopping at
 * the first match and mapping the result to one of the two shared state instances.
 */
package com.garnolio.fenrilin.presentation.components.network_state;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateKt {
    // Connected as soon as any network reports the internet capability (12).
    public static final NetworkState resolveNetworkState(ConnectivityManager manager) {
        boolean connected;
        Network[] allNetworks = manager.getAllNetworks();
        Intrinsics.checkNotNullExpressionValue(allNetworks, "getAllNetworks(...)");
        int length = allNetworks.length;
        int index = 0;
        while (true) {
            // An empty network array lands here on the first pass, so no networks yields
            // Disconnected.
            if (index >= length) {
                connected = false;
                break;
            }
            Network network = allNetworks[index];
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
            // A null capabilities result counts as no internet, and the loop moves on to the next
            // network.
            if (networkCapabilities != null ? networkCapabilities.hasCapability(12) : false) {
                connected = true;
                break;
            }
            index++;
        }
        return connected ? NetworkState.Connected.INSTANCE : NetworkState.Disconnected.INSTANCE;
    }
}
