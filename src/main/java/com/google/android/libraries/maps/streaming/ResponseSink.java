/*
 * Holds one destination for response bytes: a fixed-capacity ByteBuffer or a growable
 * ByteArrayOutputStream, with the other field null.
 */
package com.google.android.libraries.maps.streaming;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

final class ResponseSink {
    public final ByteBuffer buffer;
    public final ByteArrayOutputStream outputStream;

    public ResponseSink(int i) {
        this.buffer = ByteBuffer.allocate(i);
        this.outputStream = null;
    }

    public ResponseSink() {
        this.buffer = null;
        // Starts at 32768 bytes and grows as data is written.
        this.outputStream = new ByteArrayOutputStream(32768);
    }
}
