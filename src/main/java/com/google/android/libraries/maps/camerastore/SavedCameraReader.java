/*
 * Rebuilds a saved camera position and its tracking flag from shared preferences keys. The
 * position passes through CameraPositionBuilder, so the stored values are clamped and wrapped as
 * in CameraPosition2's constructor; a stored zoom of 25, for example, comes back as 21. The
 * look-ahead is not stored and so comes back as the origin.
 */
package com.google.android.libraries.maps.camerastore;

import android.content.SharedPreferences;

import com.google.android.apps.gmm.map.api.model.LatLng;
import com.google.android.libraries.maps.camera.CameraPosition2;
import com.google.android.libraries.maps.camera.CameraPositionBuilder;
import com.google.android.libraries.maps.camera.SavedViewport;

public final class SavedCameraReader {
    // -1000 marks a missing value.
    private static float readFloat(SharedPreferences sharedPreferences, String key) {
        // A stored value of exactly -1000 is also treated as missing. SharedPreferences.getFloat
        // throws ClassCastException when the key holds another type.
        float value = sharedPreferences.getFloat(key, -1000.0f);
        if (value != -1000.0f) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns null instead of throwing when any of lat, lng, zoom, tilt or bearing is missing or
     * has the wrong type, because both failure kinds are caught.
     */
    public static SavedViewport readSavedPosition(SharedPreferences sharedPreferences) {
        try {
            CameraPosition2 defaultPosition = CameraPosition2.DEFAULT;
            CameraPositionBuilder builder = CameraPosition2.builder().setTarget(new LatLng(readFloat(sharedPreferences, "lat"), readFloat(sharedPreferences, "lng")));
            builder.zoom = readFloat(sharedPreferences, "zoom");
            builder.tilt = readFloat(sharedPreferences, "tilt");
            builder.bearing = readFloat(sharedPreferences, "bearing");
            CameraPosition2 position = builder.build();
            // Tracking defaults to true when the key is absent.
            boolean tracking = sharedPreferences.getBoolean("tracking", true);
            sharedPreferences.getLong("timestamp", 0L);
            return new SavedViewport(position, tracking);
        } catch (ClassCastException | IllegalArgumentException e) {
            return null;
        }
    }
}
