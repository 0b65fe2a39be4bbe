// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.OnMapReadyCallback (the SDK
// is not served): what MapView.getMapAsync hands the map to.
package com.google.android.libraries.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
