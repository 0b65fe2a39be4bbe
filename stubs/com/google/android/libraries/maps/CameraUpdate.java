// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.CameraUpdate (the SDK is
// not served): the camera target and zoom that GoogleMap.moveCamera moves to.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
