/*
 * Writes a streaming body into a ByteArrayOutputStream, reporting through the given StreamCallback
 * and taking its time from the request's clock.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.callbacks.StreamCallback;
import com.google.android.libraries.maps.fn.StreamingBodyWriter;

import java.io.ByteArrayOutputStream;

public final class ByteArrayStreamWriter extends StreamingBodyWriter {
    public ByteArrayStreamWriter(StreamingRequestImpl streamingRequestImpl, ByteArrayOutputStream byteArrayOutputStream, StreamCallback streamCallback) {
        // Only the clock is taken from streamingRequestImpl.
        super(byteArrayOutputStream, streamCallback, streamingRequestImpl.clock);
    }
}
