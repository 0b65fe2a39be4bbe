/*
 * Runnable scheduled by CameraViewportStore that sends a SAVE_CAMERA viewport request to the
 * store's listener.
 */
package com.google.android.libraries.maps.camerastore;

import com.google.android.libraries.maps.requests.ViewportRequestBuilder;
import com.google.android.libraries.maps.requesttypes.ViewportRequestType;

final class ViewportSaveTask implements Runnable {
    private final CameraViewportStore store;

    public ViewportSaveTask(CameraViewportStore cameraViewportStore) {
        this.store = cameraViewportStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This is scheduled only when the listener is non-null, and run relies on that.
        this.store.viewportListener.onRequest(new ViewportRequestBuilder().setType(ViewportRequestType.SAVE_CAMERA).build());
    }
}
