/*
 * Loader that parses stored SVG bytes into a Picture through the mn.zze reader. If the reader
 * throws its zzc exception, zzo.zza() is called and null is returned, so zzd.zzb() caches nothing
 * and tries again on its next call.
 */
package com.google.android.libraries.maps.cs;

import android.graphics.Picture;

import com.google.android.libraries.maps.util.zzo;

import java.io.ByteArrayInputStream;

final class zzf extends zzd {
    private final byte[] zza;

    public zzf(byte[] data) {
        this.zza = data;
    }

    private final Picture zzc() {
        try {
            com.google.android.libraries.maps.mn.zze reader = new com.google.android.libraries.maps.mn.zze();
            reader.zzb = true;
            byte[] bytes = this.zza;
            reader.zza_6 = new ByteArrayInputStream(bytes);
            reader.zzc = true;
            // The reader reads from a new stream over the stored bytes on every call, so repeated
            // loads start at the beginning.
            return reader.zza().zza;
        } catch (com.google.android.libraries.maps.mn.zzc e) {
            zzo.zza();
            return null;
        }
    }

    @Override
    public final Object zza() {
        return zzc();
    }
}
