/*
 * Holds the state that one owner shares with its zzd callback: the snapshot list, the lazily
 * created zzk and helper objects, all reached through public fields.
 */
package com.google.android.libraries.maps.dk;

import com.google.android.libraries.maps.bj.zzad;
import com.google.android.libraries.maps.bj.zzl;
import com.google.android.libraries.maps.bj.zzm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class zze {
    public final List<Map.Entry<zzm, zzg>> zzd;
    public final zzh zza;
    public final zzl zzb;
    public final zza zzf;
    /**
     * Starts null; zzd.zza creates it from the first entry it walks.
     */
    public zzk zzc;
    public final zzad zze;

    public zze(zza owner) {
        this.zzf = owner;
        this.zza = new zzh();
        this.zzb = new zzl();
        this.zzd = new ArrayList();
        this.zze = new zzd(this);
    }
}
