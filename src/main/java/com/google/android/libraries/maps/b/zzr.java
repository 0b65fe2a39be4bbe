/*
 * Byte-array output stream whose backing arrays are borrowed from, and given back to, the pool
 * passed in. Every write first ensures capacity through zza(int), so the inherited write never has
 * to grow buf itself. close() and finalize() return the current buffer to the pool.
 */
package com.google.android.libraries.maps.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class zzr extends ByteArrayOutputStream {
    private final zzc zza;

    @Override // java.io.ByteArrayOutputStream, java.io.OutputStream
    public final synchronized void write(int i) {
        zza(1);
        super.write(i);
    }

    @Override // java.io.ByteArrayOutputStream, java.io.OutputStream
    public final synchronized void write(byte[] bytes, int offset, int length) {
        zza(length);
        super.write(bytes, offset, length);
    }

    public zzr(zzc pool, int size) {
        this.zza = pool;
        // At least 256 bytes are requested, so a size of 0 still asks the pool for 256.
        this.buf = pool.zza(Math.max(size, 256));
    }

    // Grows the buffer from the pool and returns the old one to it.
    private final void zza(int length) {
        int count = this.count;
        if (count + length > this.buf.length) {
            // Asks for twice the needed size: with count 450, length 100 and a 512-byte buffer, it
            // requests 1100 bytes.
            byte[] buffer = this.zza.zza((count + length) * 2);
            // Only the first count bytes are valid, so only those are copied before the old array
            // goes back to the pool.
            System.arraycopy(this.buf, 0, buffer, 0, this.count);
            this.zza.zza(this.buf);
            this.buf = buffer;
        }
    }

    @Override // java.io.ByteArrayOutputStream, java.io.OutputStream, java.io.Closeable
    public final void close() throws IOException {
        this.zza.zza(this.buf);
        // buf is cleared so this stream no longer refers to the array just handed back.
        this.buf = null;
        super.close();
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.zza.zza(this.buf);
    }
}
