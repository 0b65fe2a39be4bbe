/*
 * Marker value whose byte constructor ignores its argument and which prints as an empty string.
 */
package com.google.android.libraries.maps.gm;

public final class EventMarker {
    public EventMarker(byte ignored) {
        this();
    }

    private EventMarker() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
