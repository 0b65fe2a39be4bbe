/*
 * Describes one building level and parses it from a proto: an id wrapped with its scaled level
 * number, related level ids, short and long names, a plain level number and optional bounds.
 * zza(proto) parses the ids, picks the names by presence bits and turns an E7 corner box into
 * bounds before calling the private constructor. The wrapped level id compares by id alone, so
 * equality here ignores the scaled level number.
 */
package com.google.android.libraries.maps.ca;

import community.ComposeUtils;

import com.google.android.apps.gmm.map.api.model.zzae;
import com.google.android.apps.gmm.map.api.model.zzau;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzcy;

import java.util.Arrays;

public final class zzd {
    public static final com.google.android.apps.gmm.map.api.model.zze zza_6 = new com.google.android.apps.gmm.map.api.model.zze(0L, 0L);
    public final zzcv<com.google.android.apps.gmm.map.api.model.zze> zzb_4;
    public final String zzc_3;
    public final String zzd;
    private final int zzf;
    public final zzc zze_2;
    private final zzau zzg;

    /**
     * Leaves both level numbers at 0 and bounds null; unlike zza(proto), it never stores
     * Integer.MIN_VALUE for an absent scaled number.
     */
    public zzd(com.google.android.apps.gmm.map.api.model.zze id, zzcv<com.google.android.apps.gmm.map.api.model.zze> levelIds, String shortName, String longName) {
        this(id, levelIds, shortName, longName, 0, 0, null);
    }

    private zzd(com.google.android.apps.gmm.map.api.model.zze id, zzcv<com.google.android.apps.gmm.map.api.model.zze> levelIds, String shortName, String longName, int levelNumber, int levelNumberE3, zzau bounds) {
        this.zzb_4 = levelIds;
        this.zzc_3 = shortName;
        this.zzd = longName;
        this.zzf = levelNumber;
        this.zze_2 = new zzc(id, levelNumberE3);
        this.zzg = bounds;
    }

    /**
     * Returns null only when the level's own id fails to parse; related ids that fail to parse are
     * dropped, so the result can hold fewer ids than the proto, in the proto's order.
     */
    public static zzd zza(com.google.android.libraries.maps.kz.zzc proto) {
        int levelNumberE3;
        zzae corners;
        com.google.android.apps.gmm.map.api.model.zze id = com.google.android.apps.gmm.map.api.model.zze.zza(proto.zzb);
        if (id == null) {
            return null;
        }
        zzcy builder = zzcv.zza(proto.zzc_3.size());
        for (int i2 = 0; i2 < proto.zzc_3.size(); i2++) {
            com.google.android.apps.gmm.map.api.model.zze parsedId = com.google.android.apps.gmm.map.api.model.zze.zza(proto.zzc_3.get(i2));
            if (parsedId != null) {
                builder.zza(parsedId);
            } else {
                String str = proto.zzc_3.get(i2);
            }
        }
        zzcv levelIds = builder.zza();
        // Each name falls back to the other proto string when its own presence bit (2 for short, 4
        // for long) is clear.
        String shortName = (proto.zza & 2) != 0 ? proto.zzd : proto.zze;
        String longName = (proto.zza & 4) != 0 ? proto.zze : proto.zzd;
        // The plain level number is copied with no presence check, while the scaled one is read
        // only when bit 16 is set and is Integer.MIN_VALUE otherwise.
        int levelNumber = proto.zzf;
        if ((proto.zza & 16) != 0) {
            levelNumberE3 = proto.zzg;
        } else {
            levelNumberE3 = Integer.MIN_VALUE;
        }
        zzau bounds = null;
        // Bit 32 marks a bounds box; a missing box or corner falls back to a default instance
        // instead of failing.
        if ((proto.zza & 32) != 0) {
            com.google.android.libraries.maps.jq.zzc.zza box = proto.zzh;
            if (box == null) {
                box = com.google.android.libraries.maps.jq.zzc.zza.zzd;
            }
            com.google.android.libraries.maps.jq.zzb.zza firstCornerE7 = box.zzb;
            if (firstCornerE7 == null) {
                firstCornerE7 = com.google.android.libraries.maps.jq.zzb.zza.zze;
            }
            // Corner values are stored in units of 1e-7, so 375000000 becomes 37.5.
            zzv firstCorner = zzv.zza(firstCornerE7.zzb_5 * 1e-07, firstCornerE7.zzc * 1e-07);
            com.google.android.libraries.maps.jq.zzb.zza secondCornerE7 = box.zzc_3;
            if (secondCornerE7 == null) {
                secondCornerE7 = com.google.android.libraries.maps.jq.zzb.zza.zze;
            }
            zzv secondCorner = zzv.zza(secondCornerE7.zzb_5 * 1e-07, secondCornerE7.zzc * 1e-07);
            int firstX = firstCorner.zza;
            int secondX = secondCorner.zza;
            // Keep the second corner east of the first when the box wraps around.
            if (firstX > secondX) {
                // Adds 2^30 to the second x, so a first x of 1000 with a second x of 500 makes the
                // second 1073742324; the corner object is changed in place before the pair is
                // built.
                secondCorner.zza = secondX + 1073741824;
            }
            corners = new zzae(firstCorner, secondCorner);
            bounds = zzau.zzb(corners);
        }
        return new zzd(id, levelIds, shortName, longName, levelNumber, levelNumberE3, bounds);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof zzd)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        zzd level = (zzd) obj;
        // Checks the same six fields that hashCode hashes; the level id part matches on id only.
        if (this.zzb_4.equals(level.zzb_4) && this.zzc_3.equals(level.zzc_3) && this.zzd.equals(level.zzd) && this.zzf == level.zzf && this.zze_2.equals(level.zze_2) && zzab.zza(this.zzg, level.zzg)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.zzb_4, this.zzc_3, this.zzd, Integer.valueOf(this.zzf), this.zze_2, this.zzg});
    }

    public final String toString() {
        String valueOf = String.valueOf(this.zze_2);
        // 9 is the length of "[Level: " plus "]".
        return ComposeUtils.joinStrings(valueOf.length() + 9, "[Level: ", valueOf, "]");
    }
}
