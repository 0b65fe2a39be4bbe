/*
 * Forwards connectivity changes to a Kotlin listener: onAvailable reports the shared Connected
 * instance and onLost the shared Disconnected one, without passing on which network changed.
 */
package com.garnolio.fenrilin.presentation.components.network_state;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final Function1<NetworkState, Unit> listener;

    public NetworkStateCallback(Function1<? super NetworkState, Unit> listener) {
        this.listener = (Function1<NetworkState, Unit>) listener;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        this.listener.invoke(NetworkState.Connected.INSTANCE);
    }

    @Override 
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // No other network is checked here, so losing any one network reports Disconnected even if
        // another is still up.
        this.listener.invoke(NetworkState.Disconnected.INSTANCE);
    }
}
