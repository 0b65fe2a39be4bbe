/*
 * Chooses map tiles for a view. It starts from a level derived from the on-screen scale and splits
 * each tile into children while the tile's projected area stays above a squared size limit. The
 * result is cached per view key and sorted by distance to the camera point. The inherited counter
 * zzb rises when the chosen set gains a tile it lacked before.
 */
package com.google.android.libraries.maps.util;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzav;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbx;
import com.google.android.libraries.maps.ed.zzs;
import com.google.android.libraries.maps.util.zzq;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class zzc extends zzh {
    private float zzi;
    private zzu zzg;
    private zzav zzh;
    private final float zzj;
    private final Set<zzbl> zze = new HashSet<>();
    private final zzv zzf = new zzv();
    private boolean zzk = true;

    @Override // com.google.android.libraries.maps.cd.zzg
    public final synchronized long zza(zzu frame, List<zzbl> out) {
        out.clear();
        com.google.android.libraries.maps.ed.zzu viewKey = frame.zzd();
        // Reference comparison: a view key identical to the last one returns the cached tiles and
        // the same counter.
        if (viewKey == this.zzc && !this.zze.isEmpty()) {
            out.addAll(this.zze);
            return this.zzb;
        }
        // Arms zza(zzbl) so that at most one increment happens per recompute.
        this.zzk = true;
        zzv[] corners = ((com.google.android.apps.gmm.map.api.model.zzg) (this.zzh = frame.zzm()).zzd()).zza;
        float scale = (float) Math.sqrt(corners[3].zzd(corners[2])) / frame.zzr();
        // Base tile level from the current on-screen scale.
        int level = Math.round(30.0f - zzq.zzb(frame.zzt() * 256.0f * scale));
        this.zzg = frame;
        this.zzi = (float) Math.cos(frame.zzk().zzk * 0.017453292519943295);
        ArrayList<zzbl> candidates = new ArrayList<>();
        zzbl.zza(this.zzh.zzb(), level, candidates, null);
        for (int i = 0; i < candidates.size(); i++) {
            // Top-level candidates skip the visibility test; only their children are checked
            // against the bounds.
            zza(out, candidates.get(i), frame.zze(), false);
        }
        // The refinement above must run before this reset, because zza(zzbl) compares each tile
        // with the previous set. A new set that adds no tile leaves zzb unchanged.
        this.zze.clear();
        this.zze.addAll(out);
        zza(out, frame.zzk().zzi);
        this.zzc = viewKey;
        return this.zzb;
    }

    private final void zza(zzbl tile) {
        if (!this.zzk || this.zze.contains(tile)) {
            return;
        }
        this.zzk = false;
        this.zzb++;
    }

    // Splits a tile into its children while its projected area exceeds the size limit.
    private final void zza(List<zzbl> out, zzbl tile, zzv eye, boolean checkVisibility) {
        if (checkVisibility && !this.zzh.zza(tile.zzc())) {
            return;
        }
        int level = tile.zza;
        int halfSize = 536870912 >> level;
        this.zzf.zzb(tile.zze + halfSize, tile.zzf + halfSize);
        float distance = this.zzg.zza(this.zzf, true);
        zzs view = this.zzg;
        float size = Math.round(view.zzj() * (halfSize * 2) * view.zzs() / distance);
        // Example: minSize 256 gives a limit of 65536. A tile projecting to 300 with a factor of 1
        // has area 90000 and is split.
        if (Math.round(this.zzi * size * size) > this.zzj && level < 30) {
            List<zzbl> children = zzb(tile, eye);
            // With no child level in the table, the tile is kept as it is.
            if (!children.isEmpty()) {
                for (zzbl child : children) {
                    zza(out, child, eye, true);
                }
                return;
            }
        }
        out.add(tile);
        zza(tile);
    }

    public zzc(zzak projection, int minSize, zzbx source) {
        super(projection, source);
        // Stored squared so that it compares directly with the projected area.
        this.zzj = (float) (minSize * minSize);
    }
}
