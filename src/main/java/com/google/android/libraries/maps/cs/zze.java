/*
 * Loader that holds an already decoded bitmap strongly; zzb is overridden so the soft cache is
 * bypassed and the bitmap is never reloaded.
 */
package com.google.android.libraries.maps.cs;

import android.graphics.Bitmap;

final class zze extends zzc {
    private final Bitmap zza;

    public zze(Bitmap bitmap) {
        this.zza = bitmap;
    }

    @Override
    public final Bitmap zza() {
        return this.zza;
    }

    @Override
    public final Bitmap zzb() {
        return this.zza;
    }
}
