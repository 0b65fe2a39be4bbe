/*
 * Implements zzp so that every request is accepted into any batch, and asks its supplier on each
 * call whether to mark the request. When the supplier answers true, the request's zzh options get
 * zze = true; when it answers false, the builder is left unchanged.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.le.zzan;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

/**
 * A {@link zzp} that sets a flag in the request's options while a condition supplier returns true.
 */
public final class zzd implements zzp {
    /**
     * Queried anew on every call, so the same modifier can mark some requests and not others.
     */
    private final zzar<Boolean> zza;

    public zzd(zzar<Boolean> enabled) {
        zza = enabled;
    }

    @Override
    public final boolean zza(List<zzr> batch, zzr request) {
        return true;
    }

    /**
     * Copies the request's options, or the default ones, sets the flag and stores them back.
     */
    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc levelId,
            com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        // booleanValue() throws NullPointerException if the supplier returns null.
        if (zza.zza().booleanValue()) {
            zzan options = ((com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4).zzh;
            if (options == null) {
                options = zzan.zzf;
            }
            zzau.zza builder = (zzau.zza) options.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
            builder.zza(options);
            zzau.zza optionsBuilder = (zzan.zzb) builder;
            if (optionsBuilder.zzc_3) {
                optionsBuilder.zzb();
                optionsBuilder.zzc_3 = false;
            }
            zzan optionsInstance = (zzan) optionsBuilder.zzb_4;
            // Bit 0x20000000 of zza_5 is set together with zze, and bit 0x40 of the request's
            // zza_5 is set together with zzh below.
            optionsInstance.zza_5 |= 0x20000000;
            optionsInstance.zze = true;
            if (requestBuilder.zzc_3) {
                requestBuilder.zzb();
                requestBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.le.zzr request =
                    (com.google.android.libraries.maps.le.zzr) requestBuilder.zzb_4;
            zzan builtOptions = (zzan) optionsBuilder.zze();
            builtOptions.getClass();
            request.zzh = builtOptions;
            request.zza_5 |= 0x40;
        }
    }
}
