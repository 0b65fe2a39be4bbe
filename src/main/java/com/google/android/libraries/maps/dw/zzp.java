/*
 * Reads a String from a provider: each zza() asks the provider for its value, casts it to zzet and
 * returns its zzb field, so a value that is not a zzet throws ClassCastException.
 */
package com.google.android.libraries.maps.dw;

import com.google.android.libraries.maps.ml.zzet;

final class zzp extends com.google.android.libraries.maps.es.zzj {
    private final com.google.android.libraries.maps.nf.zza zza;

    public zzp(com.google.android.libraries.maps.nf.zza provider2) {
        this.zza = provider2;
    }

    @Override // com.google.android.libraries.maps.es.zzj
    public final String zza() {
        return ((zzet) this.zza.zza()).zzb;
    }
}
