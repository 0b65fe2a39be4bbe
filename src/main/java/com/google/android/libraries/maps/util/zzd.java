/*
 * Chooses map tiles for a view at one level, picked from the camera zoom through the source's
 * level table. It reuses the previous result when the view key and level match. For a camera with
 * zero zzk and zzl, it also reuses it when the zoom and level match and the last cover still
 * contains two view corners. Otherwise it covers the view bounds, and for other cameras keeps only
 * the tiles the bounds accept, optionally adding tiles between the eye point and the view. Tiles
 * are then sorted by distance to the camera point, and zzb rises when the set gains a tile.
 */
package com.google.android.libraries.maps.util;

import com.google.android.apps.gmm.map.api.model.zzae;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzau;
import com.google.android.apps.gmm.map.api.model.zzav;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbu;
import com.google.android.libraries.maps.cf.zzbx;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class zzd extends zzh {
    private int zzh;
    private final zzae zzi;
    private final LinkedHashSet<zzbl> zze = new LinkedHashSet<>();
    private final zzau zzf = zzau.zzb(new zzae(new zzv(), new zzv()));
    private float zzg = -1.0f;

    // Maps a zoom to a tile level through the source's level table.
    private final int zza(float zoom, zzv eye) {
        zzbu info = this.zzd.zza(eye, this.zza);
        if (info != null) {
            // Example: zzc 2, zza 2 and zoom 3.7 give floor(3.4) = 3, so levels[3] is used. Past
            // the table the source's zzd is returned; below it, -1.
            int index = (int) Math.floor((zoom - info.zzc) * info.zza);
            int[] levels = info.zzb;
            if (index >= levels.length) {
                return info.zzd;
            }
            if (index < 0) {
                return -1;
            }
            return levels[index];
        }
        // Without level info the zoom is truncated, so 3.7 gives 3.
        return (int) zoom;
    }

    @Override // com.google.android.libraries.maps.cd.zzg
    public final synchronized long zza(zzu frame, List<zzbl> out) {
        return zza(frame, out, false);
    }

    public final synchronized long zza(zzu frame, List<zzbl> out, boolean extendFrustum) {
        out.clear();
        com.google.android.libraries.maps.ed.zzu viewKey = frame.zzd();
        boolean hasPrevious = !this.zze.isEmpty();
        com.google.android.libraries.maps.bo.zzb camera = frame.zzk();
        int level = zza(camera.zzj, frame.zze());
        if (hasPrevious && viewKey == this.zzc && level == this.zzh) {
            return zza(out);
        }
        zzav bounds = frame.zzm();
        if (camera.zzk == 0.0f && camera.zzl == 0.0f) {
            // zzf is the zzau last passed to the cover call below, so this reuses that cover while
            // it still contains corners 0 and 2.
            if (hasPrevious && this.zzg == camera.zzj && this.zzh == level && this.zzf.zza(bounds.zzb[0]) && this.zzf.zza(bounds.zzb[2])) {
                return zza(out);
            }
            zzbl.zza(bounds.zzb(), level, out, this.zzf);
            this.zzg = camera.zzj;
        } else {
            zzbl.zza(bounds.zzb(), level, out, null);
            int size = out.size();
            int kept = 0;
            for (int i = 0; i < size; i++) {
                zzbl tile = out.get(i);
                // zzi is one reused box, filled for each tile and tested right away.
                tile.zza(this.zzi);
                if (bounds.zza(this.zzi)) {
                    out.set(kept, tile);
                    kept++;
                }
            }
            // Removing from the end trims the unkept tail without shifting; 5 tiles with 3 kept
            // removes indices 4 and 3.
            for (int i = size - 1; i >= kept; i--) {
                out.remove(i);
            }
            if (extendFrustum) {
                zzav current = frame.zzm();
                zzv eyePoint = frame.zzl();
                if (!current.zza(eyePoint)) {
                    // Add the tiles between the eye point and the near edge of the view.
                    zzv[] corners = new zzv[4];
                    corners[0] = eyePoint;
                    corners[1] = eyePoint;
                    zzv[] currentCorners = current.zzb;
                    corners[2] = currentCorners[1];
                    corners[3] = currentCorners[0];
                    zzav extended = new zzav(corners);
                    ArrayList<zzbl> extra = new ArrayList<>();
                    int extraLevel = zza(frame.zzk().zzj, frame.zze());
                    zzbl.zza(extended.zzb(), extraLevel, extra, null);
                    int extraSize = extra.size();
                    for (int i = 0; i < extraSize; i++) {
                        zzbl tile = extra.get(i);
                        tile.zza(this.zzi);
                        // Tiles that current accepts are skipped, so only the strip toward the eye
                        // is appended.
                        if (!current.zza(this.zzi) && extended.zza(this.zzi)) {
                            out.add(tile);
                        }
                    }
                }
            }
            // -1 marks that no flat-camera cover is cached, as at construction.
            this.zzg = -1.0f;
        }
        zza(out, frame.zzk().zzi);
        int count = out.size();
        boolean unchanged = true;
        for (int i = 0; i < count; i++) {
            // One tile absent from the previous set is enough to bump the counter.
            if (!this.zze.contains(out.get(i))) {
                unchanged = false;
                break;
            }
        }
        if (!unchanged) {
            this.zzb++;
        }
        this.zze.clear();
        this.zze.addAll(out);
        this.zzc = viewKey;
        this.zzh = level;
        return this.zzb;
    }

    private final long zza(List<zzbl> out) {
        out.addAll(this.zze);
        return this.zzb;
    }

    public zzd(zzak projection, zzbx source) {
        super(projection, source);
        // Together with the empty set, this makes the first call always recompute.
        this.zzh = -1;
        this.zzi = new zzae(new zzv(), new zzv());
    }
}
