/*
 * Holds a fixed pair of long start and end offsets.
 */
package app.okio.internal;

public final class ByteRange {
    public final long end;
    public final long start;

    public ByteRange(int index, long start, long end) {
        this.start = start;
        this.end = end;
    }
}
