// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.model.MarkerOptions (the
// SDK is not served): the position a marker is to be added at.
package com.google.android.libraries.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
