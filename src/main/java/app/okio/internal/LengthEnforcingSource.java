/*
 * Wraps a Source and adds each delivered count to bytesRead, checking the total against
 * expectedSize after every read. With exactSize set, it also caps each request at the bytes still
 * due.
 */
package app.okio.internal;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import streams.Buffer;
import streams.ForwardingSource;
import streams.Source;

/** A source that fails with an exception if the upstream has fewer or more bytes than expected. */
public final class LengthEnforcingSource extends ForwardingSource {
    public long bytesRead;

    public final long expectedSize;

    public final boolean exactSize;

    public LengthEnforcingSource(Source delegate, long expectedSize, boolean exactSize) {
        super(delegate);
        this.expectedSize = expectedSize;
        this.exactSize = exactSize;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long actualCount;
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Already past the expected size, so it asks upstream for zero bytes.
        if (this.bytesRead > this.expectedSize) {
            actualCount = 0;
        } else if (!this.exactSize) {
            actualCount = byteCount;
        } else {
            long remaining = this.expectedSize - this.bytesRead;
            // In exact mode with every byte already read, it reports end of stream without calling
            // upstream.
            if (remaining == 0) {
                return -1;
            }
            actualCount = Math.min(byteCount, remaining);
        }
        long bytesRead = super.read(sink, actualCount);
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        // Fails when upstream ended short or delivered too many bytes.
        if ((this.bytesRead < this.expectedSize && bytesRead == -1) || this.bytesRead > this.expectedSize) {
            if (bytesRead > 0 && this.bytesRead > this.expectedSize) {
                // Only the excess is cut from the end of sink. With expectedSize 10, 8 bytes
                // already counted and 5 new bytes in an empty sink, the excess is 3, so keepCount
                // is 2.
                long keepCount = sink.size - (this.bytesRead - this.expectedSize);
                Buffer rollbackBuffer = new Buffer();
                rollbackBuffer.writeAll(sink);
                sink.write(rollbackBuffer, keepCount);
                rollbackBuffer.clear();
            }
            throw new IOException("expected " + this.expectedSize + " bytes but got " + this.bytesRead);
        }
        return bytesRead;
    }
}
