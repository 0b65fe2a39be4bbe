/*
 * Provider whose every zza() call returns component.zzC().zzc(), evaluated again each time rather
 * than cached.
 */
package com.google.android.libraries.maps.dw;

public final class zzi implements com.google.android.libraries.maps.nf.zza {
    private final com.google.android.libraries.maps.bh.zza zza;

    public zzi(com.google.android.libraries.maps.bh.zza component) {
        this.zza = component;
    }

    @Override // com.google.android.libraries.maps.nf.zza
    public final Object zza() {
        return this.zza.zzC().zzc();
    }
}
