/*
 * Wraps an optional Stopwatch so callers can start and stop timing without checking for one
 * themselves; start and stop do nothing when no Stopwatch is held.
 */
package com.google.android.libraries.maps.gm;

import com.google.android.libraries.maps.timing.Stopwatch;

public final class CallbackHolder {
    private final Stopwatch listener = null;

    public CallbackHolder() {
        this(null);
    }

    private CallbackHolder(Stopwatch listener) {
    }

    public final void start() {
        if (this.listener != null) {
            this.listener.start();
        }
    }

    public final void stop() {
        if (this.listener != null) {
            this.listener.stop();
        }
    }
}
