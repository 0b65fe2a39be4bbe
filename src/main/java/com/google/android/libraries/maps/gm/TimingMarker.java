/*
 * Marker value built through an ignored byte argument; its text form is empty.
 */
package com.google.android.libraries.maps.gm;

public final class TimingMarker {
    public TimingMarker(byte ignored) {
        this();
    }

    private TimingMarker() {
    }

    @Override
    public final String toString() {
        return "";
    }
}
