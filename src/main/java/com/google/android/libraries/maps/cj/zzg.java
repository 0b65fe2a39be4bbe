package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.il.zzcv;

import java.util.List;

/**
 * Groups requests into batches that every given {@link zzp} accepts.
 */
public final class zzg implements zzb {
    private final com.google.android.libraries.maps.ci.zza zzb;
    private final zzcv<zzp> zzc;
    private final zzo zzd;
    private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.eo.zza> zza;

    public zzg(com.google.android.libraries.maps.ci.zza requestContext,
        zzo options,
        zzcv<zzp> modifiers,
        com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.eo.zza> factory) {
        zzb = requestContext;
        this.zzc = modifiers;
        this.zzd = options;
        zza = factory;
    }

    /**
     * Creates the batch request from the given requests and this chain's modifiers.
     */
    @Override
    public final zzm zza(List batch) {
        // The batch factory is asked for a new value on each call.
        return new zzq(
            batch, zzc, zzd, zza.zza());
    }

    @Override
    public final com.google.android.libraries.maps.ci.zza zza() {
        return zzb;
    }

    /**
     * Returns true if every {@link zzp} in this chain accepts the new element.
     * In addition the element must share the first batch element's zzb.zza value.
     */
    @Override
    public final boolean zza(List<zzr> batch, zzr element) {
        boolean sameGroup = batch.isEmpty()
            || batch.get(0).zzb.zza == element.zzb.zza;

        if (!sameGroup) {
            return false;
        }
        // Short-circuits on the first modifier that rejects the element; all must accept.
        int size = zzc.size();
        for (int i = 0; i < size; i++) {
            if (!zzc.get(i).zza(batch, element)) {
                return false;
            }
        }
        return true;
    }
}
