package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;

import java.util.List;

/**
 * A {@link zzp} that applies the source's own request message, if it has one, to the request builder.
 */
public final class zze implements zzp {
    private final zzbn zza;

    public zze(zzbn tileRequest) {
        zza = tileRequest;
    }

    @Override
    public final boolean zza(List<zzr> batch, zzr request) {
        return true;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.ca.zzc levelId,
            com.google.android.libraries.maps.le.zzr.zzb requestBuilder) {
        // A null result leaves the builder unchanged.
        com.google.android.libraries.maps.le.zzr override = zza.zzi();
        if (override == null) {
            return;
        }
        // Merge runs on top of fields set earlier, so its place in the modifier chain decides
        // which values win.
        requestBuilder.zza(override);
    }
}
