/*
 * Collects level ids from a proto into an immutable list, skipping any entry whose id fails to
 * parse; a null proto yields an empty list.
 */
package com.google.android.libraries.maps.ca;

import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzcy;

import java.io.Serializable;
import java.util.List;

public final class zze implements Serializable {
    public final List<zzc> zza;

    private zze(List<zzc> list) {
        this.zza = list;
    }

    public static zze zza(com.google.android.libraries.maps.kz.zze proto) {
        int unused = zzcv.a;
        zzcy builder = new zzcy();
        if (proto != null) {
            // Entries keep the proto's order, minus the skipped ones.
            for (int i = 0; i < proto.zza.size(); i++) {
                zzc levelId = zzc.zza(proto.zza.get(i));
                if (levelId != null) {
                    builder.zza(levelId);
                }
            }
        }
        return new zze(builder.zza());
    }
}
