/*
 * Serves a snapshot of a byte array as a request body in chunks. zza() gives its length,
 * zza(request, buffer) copies the next chunk and reports back through request.zza(), and
 * zza(request) restarts from offset zero. Write progress is timestamped into the shared zzm stats
 * using the clock.
 */
package com.google.android.libraries.maps.fn;

import com.google.android.libraries.maps.ey.zzl;
import com.google.android.libraries.maps.ey.zzm;
import com.google.android.libraries.maps.nh.zzx;
import com.google.android.libraries.maps.nh.zzy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class zze extends zzy {
    private final com.google.android.libraries.maps.hj.zza zzc;
    /**
     * Filled by toByteArray in the constructor, which copies the stream, so later writes to the
     * stream are not sent.
     */
    private final byte[] zza_6;
    private int zzd = 0;
    private final zzm zzb;

    @Override
    public final long zza() {
        return this.zza_6.length;
    }

    @Override
    public final void zza(zzx request) {
        // Resetting zzd makes the next chunk count as the first byte again, overwriting the zzt
        // timestamp.
        this.zzd = 0;
        request.zzb();
    }

    @Override
    public final void zza(zzx request, ByteBuffer buffer) {
        com.google.android.libraries.maps.gn.zzb debugHooks = com.google.android.libraries.maps.ft.zza.zza;
        // Example: with 10 bytes and 4 bytes remaining in each buffer, the chunks are 4, 4 and 2,
        // and only the call that brings zzd to 10 records LAST_BYTE_WRITTEN_TO_WIRE. With an empty
        // array, a single call records both states.
        int min = Math.min(buffer.remaining(), this.zza_6.length - this.zzd);
        if (this.zzd == 0) {
            zzm stats = this.zzb;
            long timestamp = this.zzc.zze();
            stats.zzt.set(timestamp);
            stats.zzy = zzl.FIRST_BYTE_WRITTEN_TO_WIRE;
        }
        buffer.put(this.zza_6, this.zzd, min);
        this.zzd += min;
        if (this.zzd == this.zza_6.length) {
            zzm stats = this.zzb;
            long timestamp = this.zzc.zze();
            stats.zzu.set(timestamp);
            stats.zzy = zzl.LAST_BYTE_WRITTEN_TO_WIRE;
        }
        request.zza();
    }

    public zze(ByteArrayOutputStream writer, zzm stats, com.google.android.libraries.maps.hj.zza clock) {
        this.zza_6 = writer.toByteArray();
        this.zzb = stats;
        this.zzc = clock;
    }
}
