/*
 * Keeps indoor entries per zzbl key in zzc, picks the entry nearest mapView.zzk().zzi, and pushes
 * the chosen entry and the set of all entries into the zzs state. zza(Collection, mapView) drives
 * the cycle. It stores the visible keys in zzg and drops map keys no longer visible. It hands the
 * keys to zza_6's zza, then passes the nearest entry, filtered by zza(entry), and zzb()'s set to
 * zza(entry, set). zzb() rebuilds only while zze is set. Several methods lock this object, while
 * zzs updates lock the zzs instance.
 */
package com.google.android.libraries.maps.by;

import com.google.android.apps.gmm.map.api.model.zzae;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzdv;
import com.google.android.libraries.maps.il.zzdw;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class zza {
    public zzs zzb;
    public final zzb zza_6;
    public boolean zzd;
    public volatile com.google.android.libraries.maps.ed.zzu zzf_2;
    private com.google.android.libraries.maps.ca.zza zzh;
    private Set<com.google.android.libraries.maps.ca.zza> zzi;
    public final Map<zzbl, Collection<com.google.android.libraries.maps.ca.zza>> zzc = new HashMap<>();
    private final Collection<zzbl> zzg = new HashSet<>();
    public boolean zze = true;

    public zza(zzb caches) {
        this.zza_6 = caches;
    }

    /**
     * Returns null when the entry is the same object as last time, so an unchanged choice skips
     * the focus update in zza(entry, set).
     */
    public final com.google.android.libraries.maps.ca.zza zza(com.google.android.libraries.maps.ca.zza entry) {
        if (entry == this.zzh) {
            return null;
        }
        this.zzh = entry;
        return entry;
    }

    /**
     * Nothing happens while zzb is unset; a null entry or a null set skips that half of the
     * update.
     */
    public final void zza(com.google.android.libraries.maps.ca.zza entry,
            Set<com.google.android.libraries.maps.ca.zza> set) {
        zzs state = this.zzb;
        if (state != null) {
            if (entry != null) {
                com.google.android.libraries.maps.ca.zzb building = entry.zza;
                if (state.zzc()) {
                    boolean changed;
                    com.google.android.libraries.maps.ca.zzd level;
                    synchronized (state) {
                        zzk focus = state.zza;
                        // focus.zza is overwritten whether or not zzab.zza reports a difference.
                        changed = !zzab.zza(focus.zza, building);
                        focus.zza = building;
                        level = state.zza.zza(building);
                    }
                    // The observer, the zza(level) call and the listeners run only on a change;
                    // the listener loop runs outside the lock.
                    if (changed) {
                        synchronized (state) {
                            zzo observer = state.zze_2;
                            if (observer != null) {
                                observer.zza(state.zza);
                            }
                        }
                        state.zza(level);
                        Iterator iterator = state.zze().iterator();
                        while (iterator.hasNext()) {
                            ((com.google.android.libraries.maps.bx.zza) iterator.next()).zzb();
                        }
                        if (building != null) {
                            state.zza(level, building, state.zzb_4.zza());
                        }
                    }
                    synchronized (state) {
                        // This event is posted on every call with a building whose zzc is false,
                        // even when the building did not change.
                        if (building != null && !building.zzc) {
                            com.google.android.libraries.maps.ek.zzf eventBus = state.zzc;
                            if (eventBus != null) {
                                eventBus.zza(new com.google.android.libraries.maps.bs.zze(
                                        new com.google.android.libraries.maps.bs.zzg(com.google.android.libraries.maps.mf.zzf.zzb)));
                            }
                        }
                    }
                }
            }
            if (set != null) {
                zzs currentState = this.zzb;
                boolean selectionChanged;
                synchronized (currentState) {
                    com.google.android.libraries.maps.ek.zzf eventBus = currentState.zzc;
                    if (eventBus != null) {
                        // Posted whenever a set arrives, before comparison, so it fires even when
                        // the selection is unchanged.
                        eventBus.zza(new com.google.android.libraries.maps.bz.zza());
                    }
                    zzk focus = currentState.zza;
                    selectionChanged = !zzab.zza(focus.zzc, set);
                    if (selectionChanged) {
                        focus.zzc.clear();
                        focus.zzc.addAll(set);
                    }
                    if (selectionChanged) {
                        zzo observer = currentState.zze_2;
                        if (observer != null) {
                            observer.zza(currentState.zza);
                        }
                    }
                }
                if (selectionChanged) {
                    Iterator iterator = currentState.zze().iterator();
                    while (iterator.hasNext()) {
                        ((com.google.android.libraries.maps.bx.zza) iterator.next()).zzc();
                    }
                }
            }
        }
    }

    /**
     * Visible keys that have no entries yet; a new set is built on each call.
     */
    public final synchronized Collection<zzbl> zza() {
        HashSet<zzbl> hashSet = new HashSet<>();
        for (zzbl tileCoord : this.zzg) {
            if (!this.zzc.containsKey(tileCoord)) {
                hashSet.add(tileCoord);
            }
        }
        return hashSet;
    }

    /**
     * Returns null both when nothing is dirty and when the rebuilt set equals the previous one.
     * The caches still receive every building and level id on each rebuild.
     */
    public final Set<com.google.android.libraries.maps.ca.zza> zzb() {
        if (!this.zze) {
            return null;
        }
        zzdv builder = new zzdv<>();
        for (Collection<com.google.android.libraries.maps.ca.zza> collection : this.zzc.values()) {
            builder.zza(collection);
        }
        zzdw entries = builder.zza();
        // On the first rebuild zzi is null, so any built set counts as changed.
        boolean changed = !entries.equals(this.zzi);
        this.zzi = entries;
        zzb caches = this.zza_6;
        HashSet<com.google.android.apps.gmm.map.api.model.zze> buildingIds = new HashSet<>();
        HashSet<com.google.android.apps.gmm.map.api.model.zze> levelIds = new HashSet<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            com.google.android.libraries.maps.ca.zzb building = ((com.google.android.libraries.maps.ca.zza) iterator.next()).zza;
            if (building != null) {
                buildingIds.add(building.zza);
                zzcv<com.google.android.libraries.maps.ca.zzd> levels = building.zzb;
                int size = levels.size();
                for (int i = 0; i < size; i++) {
                    levelIds.add(levels.get(i).zze_2.zza);
                }
            }
        }
        caches.zzb.zza.zza(buildingIds);
        caches.zzc.zza.zza(levelIds);
        // Clearing the flag makes later calls return null until zza(Collection, mapView) drops a
        // key.
        this.zze = false;
        if (changed) {
            return this.zzi;
        }
        return null;
    }

    /**
     * Only keys still in collection stay in zzc; dropping any marks the entry set dirty.
     */
    public final synchronized void zza(Collection<zzbl> collection, com.google.android.libraries.maps.bm.zzu mapView) {
        this.zzg.clear();
        this.zzg.addAll(collection);
        HashSet<zzbl> hashSet = new HashSet<>();
        for (zzbl tileCoord : this.zzc.keySet()) {
            if (!collection.contains(tileCoord)) {
                hashSet.add(tileCoord);
            }
        }
        this.zzc.keySet().removeAll(hashSet);
        if (!hashSet.isEmpty()) {
            this.zze = true;
        }
        this.zza_6.zza.zza(collection);
        // Java evaluates the nearest entry first, from the trimmed map, and then zzb(), before
        // both reach the zzs update.
        zza(zza(zza(mapView)), zzb());
    }

    public final com.google.android.libraries.maps.ca.zza zza(com.google.android.libraries.maps.bm.zzu mapView) {
        // Without a view or below 18 in zzj, this returns the sentinel ca.zza.zzd, the same value
        // returned when no entry qualifies.
        if (mapView == null || mapView.zzk().zzj < 18.0f) {
            return com.google.android.libraries.maps.ca.zza.zzd;
        }
        // Merging into a set means an entry listed under several keys is measured once.
        HashSet<com.google.android.libraries.maps.ca.zza> hashSet = new HashSet<>();
        for (Collection<com.google.android.libraries.maps.ca.zza> collection : this.zzc.values()) {
            hashSet.addAll(collection);
        }
        com.google.android.apps.gmm.map.api.model.zzv worldPoint = mapView.zzk().zzi;
        double d = mapView.zzk().zzj;
        // The factor is 8 up to zzj 19 and halves per unit above that; 20 gives 4, 21 gives 2 and
        // 19.5 gives about 5.66.
        double d2 = 8.0d;
        if (d > 19.0d) {
            d2 = 8.0d / Math.pow(2.0d, d - 19.0d);
        }
        // The radius is the factor times zzv.zza of the target's zzb(); the box extends that far
        // on each side of the target.
        int radius = (int) (com.google.android.apps.gmm.map.api.model.zzv.zza(worldPoint.zzb()) * d2);
        int minX = worldPoint.zza - radius;
        int minY = worldPoint.zzb - radius;
        com.google.android.apps.gmm.map.api.model.zzv worldPoint2 = new com.google.android.apps.gmm.map.api.model.zzv(minX, minY);
        zzae bounds = new zzae(worldPoint2,
                new com.google.android.apps.gmm.map.api.model.zzv(minX + (radius * 2), minY + (radius * 2)));
        com.google.android.libraries.maps.ca.zza nearest = com.google.android.libraries.maps.ca.zza.zzd;
        float f = 0.0f;
        Iterator<com.google.android.libraries.maps.ca.zza> it = hashSet.iterator();
        while (it.hasNext()) {
            com.google.android.libraries.maps.ca.zza entry = it.next();
            if (entry.zzb.zza(bounds)) {
                // The center is computed once and cached in entry.zzc, taken from the building's
                // zze when present, otherwise from the bounds.
                if (entry.zzc == null) {
                    com.google.android.libraries.maps.ca.zzb building = entry.zza;
                    com.google.android.apps.gmm.map.api.model.zzn anchor = building == null ? null : building.zze;
                    com.google.android.apps.gmm.map.api.model.zzv center;
                    if (anchor != null) {
                        center = new com.google.android.apps.gmm.map.api.model.zzv(anchor.zza, anchor.zzb, anchor.zzc);
                    } else {
                        // middle of the entry's bounds
                        zzae entryBounds = entry.zzb.zza();
                        center = new com.google.android.apps.gmm.map.api.model.zzv();
                        com.google.android.apps.gmm.map.api.model.zzv min = entryBounds.zza;
                        com.google.android.apps.gmm.map.api.model.zzv max = entryBounds.zzb;
                        center.zzb((min.zza + max.zza) / 2, (min.zzb + max.zzb) / 2);
                    }
                    entry.zzc = center;
                }
                float distance = entry.zzc.zzd(mapView.zzk().zzi);
                // The sentinel check accepts the first candidate; later ones replace it only when
                // strictly closer, so ties keep whichever came first in HashSet order.
                if (nearest == com.google.android.libraries.maps.ca.zza.zzd || distance < f) {
                    nearest = entry;
                    f = distance;
                }
            }
        }
        return nearest;
    }
}
