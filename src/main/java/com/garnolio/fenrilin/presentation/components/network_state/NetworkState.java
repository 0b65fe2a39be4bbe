/*
 * Represents connectivity as one of two stateless subclasses, each with a single shared INSTANCE,
 * so states can be compared by identity.
 */
package com.garnolio.fenrilin.presentation.components.network_state;

public abstract class NetworkState {

    public static final class Connected extends NetworkState {
        public static final Connected INSTANCE = new Connected();
    }

    public static final class Disconnected extends NetworkState {
        public static final Disconnected INSTANCE = new Disconnected();
    }
}
