/*
 * Delivers a finished metadata request's target to the loader's listener, but only while that
 * request is still the loader's pending one. Under the loader's monitor it checks the closed flag,
 * clears pendingRequest and takes the listener. It then logs and calls the listener after
 * releasing the lock.
 */
package com.google.android.libraries.maps.panocache;

import android.util.Log;

import com.google.android.libraries.maps.pano.StreetViewPanoTarget;
import com.google.android.libraries.maps.util.LogUtil;
import com.google.android.libraries.maps.util.ObjectUtil;
import com.google.android.libraries.maps.util.Preconditions2;

final class MetadataRequestRunnable implements Runnable {
    private final MetadataLoader loader;
    private final StreetViewMetadataProtoRequest request;
    private final StreetViewPanoTarget target;

    public MetadataRequestRunnable(MetadataLoader loader, StreetViewMetadataProtoRequest request, StreetViewPanoTarget target) {
        this.loader = loader;
        this.request = request;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MetadataLoader loader = this.loader;
        StreetViewMetadataProtoRequest request = this.request;
        StreetViewPanoTarget target = this.target;
        // Fails unless run on a thread the loader's checker accepts; the null checks come after
        // this.
        loader.threadChecker.check();
        Preconditions2.checkNotNull(request, "StreetViewMetadataProtoRequest");
        Preconditions2.checkNotNull(target, "StreetViewPanoTarget");
        MetadataLoader.Listener listener = null;
        // Only the request still pending on an open loader is delivered.
        synchronized (loader) {
            if (!loader.closed && ObjectUtil.equal(loader.pendingRequest, request)) {
                // Clearing the pending request makes a repeated run for the same request deliver
                // nothing.
                loader.pendingRequest = null;
                listener = loader.listener;
            }
        }
        // The listener is called outside the synchronized block, so its callback never runs while
        // holding the loader's lock.
        if (listener != null) {
            String tag = MetadataLoader.TAG;
            // Level 4 is Log.INFO, matching the Log.i call.
            if (LogUtil.isLoggable(tag, 4)) {
                Log.i(tag, String.format("Metadata request finished [%s] => [%s]", request, target));
            }
            listener.onRequestFinished(target);
        }
    }
}
