/*
 * Runnable that merges the buffered response chunks into one readable buffer and parses it into a
 * message of the request's type. It records the buffer positions on the requester's zzc before and
 * after parsing, then completes the call with the message. Any exception is passed to the call's
 * zza.zza instead.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.le.zzab;
import com.google.android.libraries.maps.lv.zzaj;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class zzi implements Runnable {
    private final zzf zza;

    public zzi(zzf call) {
        this.zza = call;
    }

    @Override
    public final void run() {
        try {
            zzf call = zza;
            zzg temp = call.zzc;
            ByteBuffer result = null;
            // With no chunks, a zero-length buffer is parsed as an empty payload.
            if (temp.zza.isEmpty()) {
                result = ByteBuffer.allocateDirect(0);
            } else if (temp.zza.size() == 1) {
                ByteBuffer single = temp.zza.get(0);
                // A chunk with space left is flipped so its limit marks the written bytes. In
                // either case the position is reset to 0 so reading starts at the first byte.
                if (single.hasRemaining()) {
                    ((Buffer) single).flip();
                }
                ((Buffer) single).position(0);
                result = single;
            } else {
                // Each chunk is flipped and its readable bytes are summed. For example, chunks
                // holding 3 and 5 bytes give a capacity of 8, and they are copied in order and
                // then flipped for reading.
                int capacity = 0;
                for (ByteBuffer chunk : temp.zza) {
                    ((Buffer) chunk).flip();
                    capacity += chunk.remaining();
                }
                result = ByteBuffer.allocateDirect(capacity);
                for (ByteBuffer chunk2 : temp.zza) {
                    result.put(chunk2);
                }
                ((Buffer) result).flip();
            }
            zzj state = call.zzb;
            state.zzb.zzc.zza(result.position());
            byte[] payload = new byte[result.remaining()];
            result.get(payload);
            zzaj parseOptions = new zzaj();
            zzcn parser = state.zza.zza();
            // Only PAINT adds the two extra parse options. GET_PARAMETERS and all other types use
            // the defaults.
            if (state.zza.equals(zzm.PAINT)) {
                parseOptions.zza(com.google.android.libraries.maps.le.zzl.zzc);
                parseOptions.zza(zzab.zzc);
            } else if (state.zza.equals(zzm.GET_PARAMETERS)) {
            }
            zzcd message = (zzcd) parser.zza(payload, parseOptions);
            state.zzb.zzc.zzb(result.position());
            state.zzb.zzd.zzf();
            call.zza.zzb(message);
            zzb requester = call.zzd;
            byte[] payload2 = requester.zzb.zza();
            if (payload2.length > 0) {
                requester.zze.zzd();
            }
        } catch (Exception t) {
            // Parse failures and cast errors both end up here.
            zza.zza.zza(t);
        }
    }
}
