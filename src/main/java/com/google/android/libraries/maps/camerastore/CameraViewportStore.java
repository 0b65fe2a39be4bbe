/*
 * Restores the map camera from positions stored in the "camera" shared preferences, and falls back
 * to a default camera source when nothing usable is stored. restoreCameraPosition fills the
 * caller's builder in place and reports through RestoreResult whether a saved viewport existed and
 * whether it had location tracking. When no saved viewport exists and a listener is present, it
 * also schedules a ViewportSaveTask on the executor, which sends a SAVE_CAMERA request.
 * clearSavedCamera erases the stored values, so the next restore takes the fallback path.
 */
package com.google.android.libraries.maps.camerastore;

import android.content.SharedPreferences;
import android.os.StrictMode;

import com.google.android.libraries.maps.camera.CameraPositionBuilder;
import com.google.android.libraries.maps.camera.SavedViewport;
import com.google.android.libraries.maps.camerasource.CameraSource;
import com.google.android.libraries.maps.common.Optionals;
import com.google.android.libraries.maps.events.ViewportListener;
import com.google.android.libraries.maps.inject.Provider2;
import com.google.android.libraries.maps.location.LocationFix;
import com.google.android.libraries.maps.storage.PreferencesFactory;
import com.google.android.libraries.maps.tracking.CameraTracker;
import com.google.android.libraries.maps.viewport.RestoreResult;
import com.google.android.libraries.maps.viewport.ViewportStore;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class CameraViewportStore implements ViewportStore {
    private final CameraSource defaultCameraSource;
    private final Executor executor;
    private final Provider2<LocationFix> locationProvider;
    private final SharedPreferences preferences;
    /**
     * Public so that ViewportSaveTask can reach it. It may be null, in which case no save request
     * is scheduled.
     */
    public final ViewportListener viewportListener;
    private final CameraTracker tracker;

    static {
        TimeUnit.HOURS.toSeconds(1L);
    }

    @Override // com.google.android.libraries.maps.viewport.ViewportStore
    public final RestoreResult restoreCameraPosition(CameraPositionBuilder cameraPositionBuilder) {
        // Returns null when any stored value is missing or has the wrong type, and that case is
        // treated the same as no saved viewport.
        SavedViewport saved = SavedCameraReader.readSavedPosition(this.preferences);
        boolean hasSaved = saved != null;
        if (hasSaved) {
            cameraPositionBuilder.setFromPosition(saved.position);
            Provider2<LocationFix> provider = this.locationProvider;
            // The location provider is optional; when it is null, no fix is requested.
            LocationFix locationFix = provider != null ? provider.get() : null;
            this.tracker.recordRestore();
        } else {
            if (this.viewportListener != null) {
                // Runs asynchronously on the injected executor, so the save request reaches the
                // listener after this method returns.
                this.executor.execute(new ViewportSaveTask(this));
            }
            cameraPositionBuilder.setFromPosition(Optionals.ofNullable(this.defaultCameraSource == null ? null : this.defaultCameraSource.get()));
        }
        if (hasSaved) {
            // The tracking flag stored with the viewport chooses between the two saved-viewport
            // results.
            return saved.tracking ? RestoreResult.SAVED_VIEWPORT_WITH_LOCATION_TRACKING : RestoreResult.SAVED_VIEWPORT_WITHOUT_LOCATION_TRACKING;
        }
        return RestoreResult.NO_SAVED_VIEWPORT;
    }

    @Override // com.google.android.libraries.maps.viewport.ViewportStore
    public final void clearSavedCamera() {
        // Removes every key in the camera preferences file. apply writes the change to disk
        // asynchronously.
        this.preferences.edit().clear().apply();
    }

    public CameraViewportStore(CameraTracker cameraTracker, CameraSource cameraSource, Provider2<LocationFix> locationProvider, PreferencesFactory preferencesFactory, ViewportListener viewportListener, Executor executor) {
        this.defaultCameraSource = cameraSource;
        // Opening the preferences reads from disk, so allow it temporarily.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());
        this.preferences = preferencesFactory.get("camera");
        // Restores the previous policy immediately, so only this one preferences read is exempted.
        StrictMode.setThreadPolicy(threadPolicy);
        this.tracker = cameraTracker;
        this.locationProvider = locationProvider;
        this.viewportListener = viewportListener;
        this.executor = executor;
    }
}
