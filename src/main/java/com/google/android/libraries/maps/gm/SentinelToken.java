/*
 * Stateless placeholder stored against each metric type in MetricRecorder's handler map.
 */
package com.google.android.libraries.maps.gm;

public final class SentinelToken {
    public SentinelToken(byte ignored) {
        this();
    }

    private SentinelToken() {
    }
}
