/*
 * Builds the map's shared services from one dependencies object, holds them, and hands them out
 * through the interface getters. The constructor order matters: zzd, zzf and zzk are created
 * before the disk cache that takes them, and an observer is registered on the cache once it
 * exists. Several values are exposed as suppliers instead of fixed objects: the memory class, a
 * feature flag, a screen-size check, a constant flag and the zzbx object.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.apps.gmm.map.api.model.zzam;
import com.google.android.apps.gmm.map.api.model.zzan;
import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ck.zzat;
import com.google.android.libraries.maps.ck.zzaz;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.ij.zzau;

public final class zza implements com.google.android.libraries.maps.bi.zza {
    private final zzaz zzd;
    private final zzar<Integer> zzl;
    private final com.google.android.libraries.maps.dd.zzb zzc;
    private final zzan zzf;
    private final com.google.android.libraries.maps.dr.zza zzk;
    private final com.google.android.libraries.maps.cl.zza zzb;
    private final com.google.android.libraries.maps.dp.zza zzg;
    private final zzar<zzbx> zzh;
    private final com.google.android.libraries.maps.cd.zzf zze;
    private final zzar<Boolean> zzi;
    private final zzar<Boolean> zzj;
    public final com.google.android.libraries.maps.bh.zza zza_6;

    public zza(com.google.android.libraries.maps.bh.zza dependencies) {
        this.zza_6 = dependencies;
        // Must exist before the disk cache below, which takes it as its second argument.
        this.zzd = new zzj(dependencies);
        // Supplies the device memory class in megabytes through zzc, which asks the activity
        // service each time its supplier runs.
        this.zzl = zzau.zza(new zzc(this));
        // Flag supplier passed only to the dd.zzb service; its value comes from the two checks in
        // zzb.
        zzar flagSupplier = zzau.zza(new zzb(dependencies));
        this.zzc = new com.google.android.libraries.maps.dd.zzb(dependencies.zzG(), dependencies.zzk(), new com.google.android.libraries.maps.ei.zzc(dependencies.zzB()), flagSupplier);
        this.zzf = new zzam(() -> dependencies.zzC());
        this.zzk = new com.google.android.libraries.maps.dr.zza(dependencies.zzt());
        // The disk cache also gets its own zzh, which reads a string from the dependencies each
        // time it is asked.
        com.google.android.apps.gmm.map.internal.store.diskcache.zzi diskCache = new com.google.android.apps.gmm.map.internal.store.diskcache.zzi(dependencies.zzb(), this.zzd, (zzam) this.zzf, dependencies.zzk(), this.zzk, com.google.android.libraries.maps.en.zza.zza(() -> dependencies.zzB()), dependencies.zzt(), new zzh(this));
        com.google.android.apps.gmm.map.internal.store.diskcache.zzj diskCacheObserver = new com.google.android.apps.gmm.map.internal.store.diskcache.zzj(diskCache);
        // The observer wraps the cache and is registered on the cache's own zzc member, so it can
        // only be created after the cache.
        diskCache.zzc.zza(diskCacheObserver);
        this.zzb = diskCache;
        this.zzg = new com.google.android.libraries.maps.dp.zza();
        this.zzh = zzau.zza(new zzg(dependencies));
        // zze gets the supplier itself, not a built zzbx, so building is left to that supplier.
        this.zze = new com.google.android.libraries.maps.cd.zzf(this.zzh);
        this.zzi = zzau.zza(new zzf(dependencies));
        this.zzj = zzau.zza(new zzi());
    }

    public final com.google.android.libraries.maps.cl.zza zza() {
        return this.zzb;
    }

    public final com.google.android.libraries.maps.dd.zzb zzb() {
        return this.zzc;
    }

    public final zzat zzc() {
        // Returns a new zzh on every call; each one reads through this component, so all of them
        // report the same current string.
        return new zzh(this);
    }

    public final com.google.android.libraries.maps.dr.zza zzd() {
        return this.zzk;
    }

    public final com.google.android.libraries.maps.cd.zzf zze() {
        return this.zze;
    }

    public final zzan zzf() {
        return this.zzf;
    }

    public final com.google.android.libraries.maps.dp.zza zzg() {
        return this.zzg;
    }

    /**
     * Asks the zzh supplier on each call instead of storing the result in this class.
     */
    public final zzbx zzh() {
        return this.zzh.zza();
    }

    public final zzar<Boolean> zzi() {
        return this.zzi;
    }

    public final zzar<Boolean> zzj() {
        // Backed by zzi, whose supplier always returns true.
        return this.zzj;
    }

    public final zzar<Integer> zzk() {
        return this.zzl;
    }
}
