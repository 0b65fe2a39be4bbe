/*
 * Runnable that carries a network failure onto an executor and, when run, converts it with
 * FailureConverter and passes the result to the listener's error handler.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.transport.FailureConverter;

final class ResponseDispatchTask implements Runnable {
    private final StreamResponseListener handler;
    private final com.google.android.libraries.maps.nh.zzh response;

    public ResponseDispatchTask(StreamResponseListener streamResponseListener, com.google.android.libraries.maps.nh.zzh failure) {
        this.handler = streamResponseListener;
        this.response = failure;
    }

    @Override
    public final void run() {
        // Runs on whatever executor it was posted to, which StreamResponseListener sets as the
        // request's executor.
        this.handler.errorHandler.zza(FailureConverter.convert(this.response));
    }
}
