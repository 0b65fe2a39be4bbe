/*
 * Okio sink wrapper that turns IOExceptions from write, flush and close into a call to onError
 * instead of throwing them, setting failed each time. Once failed is set, writes discard their
 * bytes, while flush and close still reach the delegate.
 */
package app.network;

import java.io.EOFException;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ErrorHandlingSink extends ForwardingSink {
    public final Function1<IOException, Unit> onError;
    public boolean failed;

    public ErrorHandlingSink(Sink sink, Function1<? super IOException, Unit> onError) {
        super(sink);
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws EOFException {
        // After a failure the data is dropped instead of being written.
        if (failed) {
            // Skipping advances the source as a real write would, so the caller sees the bytes
            // consumed. Buffer.skip throws EOFException if fewer than byteCount bytes remain.
            source.skip(byteCount);
            return;
        }

        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }
}
