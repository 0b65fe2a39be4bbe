/*
 * Marker value whose byte constructor ignores its argument and which prints as an empty string.
 */
package com.google.android.libraries.maps.gm;

public final class CounterMarker {
    public CounterMarker(byte ignored) {
        this();
    }

    private CounterMarker() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
