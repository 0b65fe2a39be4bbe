// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.GoogleMap (the SDK is not
// served): keeps the camera position and the markers it is given, and reports a long press on its
// MapView as the LatLng under the finger to the long-click listener.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0.0, 0.0);
    private float zoom = 2.0f;
    private OnMapLongClickListener longClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    List<Marker> markers() {
        return markers;
    }

    /** Degrees of longitude per pixel at the current zoom: 256 px show the world at zoom 0. */
    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2.0, zoom) * view.getResources().getDisplayMetrics().density);
    }

    /** A point of the view as a LatLng: the camera target is the view's centre (plain projection). */
    LatLng fromScreen(float x, float y) {
        double step = degreesPerPixel();
        // Latitude uses the same degrees per pixel as longitude. Away from the equator this puts
        // points elsewhere than the SDK's Mercator map does.
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) * step,
                target.longitude + (x - view.getWidth() / 2.0) * step);
    }

    float[] toScreen(LatLng latLng) {
        double step = degreesPerPixel();
        return new float[] {
                (float) (view.getWidth() / 2.0 + (latLng.longitude - target.longitude) / step),
                (float) (view.getHeight() / 2.0 - (latLng.latitude - target.latitude) / step)};
    }

    void longPress(float x, float y) {
        if (uiSettings.gesturesEnabled && longClickListener != null) {
            longClickListener.onMapLongClick(fromScreen(x, y));
        }
    }
}
