/*
 * Marker value whose byte constructor ignores its argument and which prints as an empty string.
 */
package com.google.android.libraries.maps.gm;

public final class GaugeMarker {
    public GaugeMarker(byte ignored) {
        this();
    }

    private GaugeMarker() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
