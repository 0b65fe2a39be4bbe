/*
 * Bundles Resources, a Context and a bk.zzr config with an eb.zzb created for each instance, while
 * the nested zza answers false from zza().
 */
package com.google.android.libraries.maps.dw;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.maps.bk.zzr;

public final class zzm {
    /**
     * Returns false on every call, independent of any state.
     */
    public static final class zza implements com.google.android.libraries.maps.ew.zza {
        @Override // com.google.android.libraries.maps.ew.zza
        public final boolean zza() {
            return false;
        }
    }

    public final Resources zza;
    public final Context zzb;
    public final zzr zzc;
    public final com.google.android.libraries.maps.eb.zzb zzd;

    public zzm(Resources resources, Context context, zzr config) {
        this.zza = resources;
        this.zzb = context;
        this.zzc = config;
        this.zzd = new com.google.android.libraries.maps.eb.zzb();
    }
}
