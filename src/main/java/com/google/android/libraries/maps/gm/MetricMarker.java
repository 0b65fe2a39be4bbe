/*
 * Marker value whose byte constructor ignores its argument and which prints as an empty string.
 */
package com.google.android.libraries.maps.gm;

public final class MetricMarker {
    public MetricMarker(byte ignored) {
        this();
    }

    private MetricMarker() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
