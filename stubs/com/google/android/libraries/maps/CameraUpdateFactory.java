// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.CameraUpdateFactory (the
// SDK is not served): the one factory the app's screens call.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
