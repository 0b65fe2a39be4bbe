/*
 * Drives pending zzh entries through the manager zza_6. The callback resolves the outstanding
 * entry for a key in zzi, then zza(entry, found) loops. In that loop, zzj yields the next entry,
 * and the private zza serves it from the cache or registers a fetch. A fetch ends the loop until
 * its own callback re-enters it.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cf.zzbi;
import com.google.android.libraries.maps.cf.zzbl;

final class zzn implements com.google.android.libraries.maps.cn.zzb {
    public final zzg zza_6;

    @Override
    public final void zza(zzbl key, com.google.android.libraries.maps.cn.zza state, zzbi port, zzbi data) {
        zzh entry;
        boolean process;
        boolean found;
        synchronized (zza_6.zzj) {
            entry = zza_6.zzi.get(key);
            // A callback for a key with no outstanding entry is ignored.
            if (entry == null) return;
            boolean current = zza_6.zzj.zza(entry);
            process = false;
            boolean remove = true;
            // An entry that zzj no longer accepts is dropped from zzi without continuing the loop.
            if (!current) {
                found = false;
            } else {
                if (zza_6.zzb()) {
                    if (state.equals(com.google.android.libraries.maps.cn.zza.NOT_FOUND_LOCALLY)) {
                        // The entry stays outstanding only when entry.zzb is false.
                        remove = entry.zzb;
                        found = false;
                    } else {
                        if (!state.equals(com.google.android.libraries.maps.cn.zza.NOT_FOUND)) {
                            found = zza_6.zza(key, port, data, new zzm(this, key));
                            if (!found) process = true;
                        } else {
                            zza_6.zzc(key);
                            found = false;
                            process = true;
                        }
                        // When zza accepted the data, the key stays in zzi and the zzm passed in
                        // removes it later.
                        remove = process;
                    }
                } else {
                    found = false;
                    process = true;
                    remove = process;
                }
                // Whatever the branches set, a current entry always continues the loop; their
                // process value only decides removal.
                process = true;
            }
            if (remove) zza_6.zzi.remove(key);
        }
        if (process) zza(entry, found);
    }

    public final void zza(zzh completed, boolean local) {
        while (true) {
            // zzj picks the next entry from the last one and the local flag; null ends the loop.
            completed = zza_6.zzj.zza(completed, local);
            if (completed == null) return;
            zzh entry;
            if (!zza_6.zzr) entry = new zzh(completed.zza, completed.zzd, true, completed.zzc);
            else entry = completed;
            // Such entries are skipped and handed back to zzj with the same flag.
            if (entry.zzb && entry.zzc && zza_6.zzb(entry.zza)) continue;
            com.google.android.libraries.maps.dh.zza resolved = zza(entry);
            if (resolved == null) break;
            // The zzg.zzb sentinel counts as not local.
            local = resolved != zzg.zzb;
        }
    }

    public zzn(zzg manager) {
        this.zza_6 = manager;
    }

    private final com.google.android.libraries.maps.dh.zza zza(zzh next) {
        zzg manager = zza_6;
        zzbl tileCoord = next.zza;
        com.google.android.libraries.maps.dd.zzf tileHash = manager.zze_2;
        com.google.android.libraries.maps.dh.zza cached;
        if (tileHash != null) {
            cached = manager.zzc.zza(tileHash, tileCoord, true);
            // A non-sentinel entry for which zza(zzn.zze()) is true counts as a miss.
            if (cached != zzg.zzb && cached != null && cached.zza(manager.zzn.zze())) cached = null;
        } else {
            cached = null;
        }
        if (cached != null) {
            boolean expired = cached.zzf().zza();
            if (expired && cached.zza(manager.zzn.zze())) {
                manager.zza(tileCoord);
            }
            if (!expired && (cached.zza(manager.zzn) || cached.zza(manager.zzn.zze()))) {
                manager.zza(tileCoord);
            }
            // Up to three separate checks may each call manager.zza for this key, and the hit is
            // returned regardless.
            if (manager.zzd.zzb(tileCoord)) manager.zza(tileCoord);
            return cached;
        }
        synchronized (manager.zzj) {
            zzh cur = manager.zzi.get(tileCoord);
            if (cur != null) {
                // An outstanding entry is replaced only when the new one is accepted and the old
                // one is not, or zzj.zzd() holds. Returning null makes the caller wait for the
                // fetch's callback.
                if ((!manager.zzj.zza(cur) || manager.zzj.zzd()) && manager.zzj.zza(next)) {
                    manager.zzi.put(tileCoord, next);
                    if (!next.zzb && cur.zzb) manager.zza(tileCoord, false, manager.zzl);
                }
                return null;
            }
            if (manager.zzj.zza(next)) {
                manager.zzi.put(tileCoord, next);
                manager.zza(tileCoord, next.zzb, manager.zzl);
            }
            return null;
        }
    }
}
