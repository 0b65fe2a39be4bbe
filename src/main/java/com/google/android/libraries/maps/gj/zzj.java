/*
 * Light listener whose host is the host of the current top stack entry, or a new zzai root when
 * the stack is empty. Its flush calls the factory's zza().
 */
package com.google.android.libraries.maps.gj;

import com.google.android.libraries.maps.gh.zzai;
import com.google.android.libraries.maps.gh.zzao;

final class zzj extends zze {
    private final com.google.android.libraries.maps.gd.zzf zzb;

    public zzj(com.google.android.libraries.maps.gd.zzg host, com.google.android.libraries.maps.gd.zzf factory) {
        super(host);
        this.zzb = factory;
    }

    @Override
    public final zzao zzc() {
        com.google.android.libraries.maps.gh.zzn top = this.zza_6.zzb();
        zzao parent = top == null ? null : top.zzd();
        // Falls back to a fresh root built from mf.zze.zza when the stack is empty or the top
        // entry has no host.
        return parent == null
            ? new zzai(com.google.android.libraries.maps.mf.zze.zza)
            : parent;
    }

    @Override
    public final void zzd() {
        this.zzb.zza();
    }
}
