/*
 * Rebuilds per-key state from a snapshot of the owner's zzc map. The entries are copied under the
 * owner's lock, sorted with zza.zzg, and walked one by one after the owner's index collections are
 * cleared. The walk creates the shared zzk from the first entry's point and passes later points to
 * it. For each entry whose zza check passes, the key is passed to the owner's zzb once and the
 * entry's point is refreshed.
 */
package com.google.android.libraries.maps.dk;

import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bj.zzad;
import com.google.android.libraries.maps.bj.zzl;
import com.google.android.libraries.maps.bj.zzm;

import java.util.Collections;
import java.util.Map;

final class zzd implements zzad {
    private final zze zza_6;

    public zzd(zze syncState) {
        this.zza_6 = syncState;
    }

    @Override // com.google.android.libraries.maps.bj.zzad
    public final void zza() {
        zzv worldPoint;
        com.google.android.libraries.maps.dr.zzb.zzc.zza();
        // The lock covers only the copy, so the loop below works on the snapshot list without
        // holding it.
        synchronized (this.zza_6.zzf.zzb) {
            this.zza_6.zzd.clear();
            zze syncState = this.zza_6;
            syncState.zzd.addAll(syncState.zzf.zzc.entrySet());
        }
        zzf ownerIndex = this.zza_6.zzf.zzd;
        ownerIndex.zza.clear();
        ownerIndex.zzb.clear();
        ownerIndex.zzc.clear();
        Collections.sort(this.zza_6.zzd, zza.zzg);
        for (Map.Entry<zzm, zzg> entry : this.zza_6.zzd) {
            zzm key = entry.getKey();
            zzg value = entry.getValue();
            zzv worldPoint2 = null;
            zze syncState2 = this.zza_6;
            // This method sets zzc only while it is null. The first entry seeds it, and every
            // later entry goes to the else branch.
            if (syncState2.zzc == null) {
                if (value.zze) {
                    worldPoint2 = value.zzd;
                }
                zzf ownerIndex2 = syncState2.zzf.zzd;
                syncState2.zzc = new zzk(worldPoint2);
            } else {
                if (value.zze) {
                    worldPoint = value.zzd;
                } else {
                    worldPoint = null;
                }
                if (worldPoint != null) {
                    syncState2.zzc.zza.zzb(worldPoint);
                }
                syncState2.zzc.getClass();
                zzf ownerIndex3 = syncState2.zzf.zzd;
            }
            if (value.zza.zza()) {
                zzl mapStore = this.zza_6.zzb;
                mapStore.zza.zzb(this.zza_6.zza.zza);
                key.zza();
                // value.zzf records that the key was last passed to zzb. It keeps zzb, and the zzc
                // call below, from running twice in a row for one key.
                if (!value.zzf) {
                    if (value.zzg != null) {
                        throw new NoSuchMethodError();
                    }
                    if (value.zzg != null) {
                        throw new NoSuchMethodError();
                    }
                    this.zza_6.zzf.zza.zzb(key);
                    value.zzf = true;
                }
                value.zzd.zzb(this.zza_6.zza.zza);
                value.zze = true;
            } else if (value.zzf) {
                this.zza_6.zzf.zza.zzc(key);
                value.zzf = false;
            }
        }
    }
}
