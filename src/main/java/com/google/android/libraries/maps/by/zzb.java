/*
 * Groups the indoor caches: zza keyed by zzbl, and zzb and zzc keyed by zze ids inside zzq
 * wrappers, alongside the executor, the scheduler and a map of zzf lists per key. zza(Collection)
 * fills the building and level caches from a batch of entries. zza(id, listener) passes a zzg
 * listener to the building cache for one id.
 */
package com.google.android.libraries.maps.by;

import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.ck.zzbf;
import com.google.android.libraries.maps.il.zzcv;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class zzb {
    public final zzx<zzbl, Collection<com.google.android.libraries.maps.ca.zza>> zza;
    public final Executor zze;
    public final zzq<com.google.android.apps.gmm.map.api.model.zze, com.google.android.libraries.maps.ca.zzd> zzc;
    public final Map<zzbl, List<zzf>> zzf;
    public final zzq<com.google.android.apps.gmm.map.api.model.zze, com.google.android.libraries.maps.ca.zzb> zzb;
    public final zzbf zzd;

    public zzb(com.google.android.libraries.maps.ei.zzf cacheManager, Executor executor, zzbf scheduler) {
        this(cacheManager, executor, scheduler, (byte) 0);
        // the instance itself is not kept
        new zzi();
    }

    private zzb(com.google.android.libraries.maps.ei.zzf cacheManager, Executor executor, zzbf scheduler, byte unused) {
        this.zze = executor;
        this.zzd = scheduler;
        // All three share cacheManager and differ by their ei.zzp type and the number given: 50
        // for the zzbl-keyed cache and 1024 for the two id-keyed ones.
        this.zza = new zzx<>(50, com.google.android.libraries.maps.ei.zzp.INDOOR_METADATA, cacheManager);
        this.zzb = new zzq<>(new zzx<>(1024, com.google.android.libraries.maps.ei.zzp.INDOOR_BUILDING, cacheManager));
        this.zzc = new zzq<>(new zzx<>(1024, com.google.android.libraries.maps.ei.zzp.INDOOR_LEVEL, cacheManager));
        this.zzf = new HashMap<>();
    }

    public final void zza(com.google.android.apps.gmm.map.api.model.zze buildingId, zzg listener) {
        this.zzb.zza(buildingId, listener);
    }

    public final void zza(Collection<com.google.android.libraries.maps.ca.zza> collection) {
        // Null input is ignored, and entries without a building add nothing; a building with a
        // null id is not stored, but its levels still are.
        if (collection == null) {
            return;
        }
        for (com.google.android.libraries.maps.ca.zza indoorEntry : collection) {
            com.google.android.libraries.maps.ca.zzb building = indoorEntry.zza;
            if (building != null) {
                com.google.android.apps.gmm.map.api.model.zze buildingId = building.zza;
                if (buildingId != null) {
                    this.zzb.zza(buildingId, building);
                }
                zzcv<com.google.android.libraries.maps.ca.zzd> levels = building.zzb;
                int size = levels.size();
                for (int i = 0; i < size; i++) {
                    com.google.android.libraries.maps.ca.zzd level = levels.get(i);
                    // Levels are keyed by level.zze_2.zza, so a level shared by several buildings
                    // ends up under a single key.
                    this.zzc.zza(level.zze_2.zza, level);
                }
            }
        }
    }
}
