/*
 * Callback handed out by MetricRecorder.onCreate whose completion notice does nothing.
 */
package com.google.android.libraries.maps.gm;

import com.google.android.libraries.maps.gn.CacheStorage;

final class NoOpCallback implements CacheStorage.Callback {
    public NoOpCallback() {
    }

    @Override
    public final void onComplete() {
    }
}
