// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.model.Marker (the SDK is
// not served): a marker that GoogleMap.addMarker placed on the map.
package com.google.android.libraries.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
