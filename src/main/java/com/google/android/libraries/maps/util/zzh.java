/*
 * Base for the tile choosers. It holds the projection, the tile source, the last view key and the
 * counter zzb. It answers level questions by asking the source for level info at the eye point.
 * The parent and child lookups index per-level tables in that info, and the sort orders tiles with
 * one shared zzj comparator.
 */
package com.google.android.libraries.maps.util;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbu;
import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ed.zzu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class zzh implements zzg {
    public long zzb = 0;
    private final zzj zze = new zzj();
    public zzu zzc = null;
    public final zzak zza;
    public zzbx zzd;

    private final zzbu zzb(zzv eye) {
        return this.zzd.zza(eye, this.zza);
    }

    @Override // com.google.android.libraries.maps.cd.zzg
    public final float zza(zzv eye) {
        return zzb(eye).zze;
    }

    @Override // com.google.android.libraries.maps.cd.zzg
    public final zzbl zza(zzbl tile, zzv eye) {
        zzbu info = zzb(eye);
        int level = tile.zza;
        int parentLevel = -1;
        // A level outside the table, or a negative entry, means there is no parent, and null is
        // returned.
        if (level >= 0 && level < info.zzf.length) {
            parentLevel = info.zzf[level];
        }
        if (parentLevel < 0) {
            return null;
        }
        return tile.zza(parentLevel);
    }

    @Override // com.google.android.libraries.maps.cd.zzg
    public final List<zzbl> zzb(zzbl tile, zzv eye) {
        ArrayList<zzbl> children = new ArrayList<>();
        zzbu info = zzb(eye);
        int level = tile.zza;
        int childLevel = -1;
        if (level >= 0 && level < info.zzg.length) {
            childLevel = info.zzg[level];
        }
        if (childLevel < 0) {
            return children;
        }
        // Example: level 3 with child level 5 gives shift 2, so 4 by 4 = 16 children, whose x runs
        // from zzb << 2 to (zzb << 2) + 3.
        int shift = childLevel - tile.zza;
        int count = 1 << shift;
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < count; col++) {
                children.add(new zzbl(childLevel, (tile.zzb << shift) + col, (tile.zzc << shift) + row, tile.zzd));
            }
        }
        return children;
    }

    public zzh(zzak projection, zzbx source) {
        this.zza = projection;
        this.zzd = source;
    }

    public final void zza(List<zzbl> tiles, zzv point) {
        if (tiles.size() <= 1) {
            return;
        }
        // The single comparator holds the point of the latest call; both subclasses call this from
        // synchronized methods.
        zzj order = this.zze;
        order.zza = point.zza;
        order.zzb = point.zzb;
        Collections.sort(tiles, order);
    }
}
