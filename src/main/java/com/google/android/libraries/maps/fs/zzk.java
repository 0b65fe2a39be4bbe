/*
 * Handler that, on a zzb signal, runs the manager's zzc stage and then the whole zza sequence, and
 * finally passes a new zza to the manager's zzb via zza.
 */
package com.google.android.libraries.maps.fs;

import com.google.android.libraries.maps.fv.zzal;

public final class zzk<T> extends com.google.android.libraries.maps.ek.zzb<T> {
    public zzk(Class<?> cls, T t, zzal thread) {
        super(cls, t, thread);
    }

    @Override // com.google.android.libraries.maps.ek.zzb
    public final void zza(Object obj) {
        zzd manager = (zzd) this.zza_5;
        zzb signal = (zzb) obj;
        com.google.android.libraries.maps.gn.zzb hook = com.google.android.libraries.maps.ft.zza.zza;
        manager.zzc();
        // zza calls zzc again itself, so zzc runs twice for each signal.
        manager.zza();
        manager.zzb.zza(new zza());
    }
}
