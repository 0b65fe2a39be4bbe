/*
 * Renders the owner's zza view into a given bitmap, then passes the bitmap to the owner's
 * zza(bitmap, false) and last to the callback, all on whichever thread runs this task.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.libraries.maps.hs.zzat;

final class zzy implements Runnable {
    private final zzz zza;
    private final Bitmap zzb;
    private final zzat zzc;

    public zzy(zzz owner, Bitmap bitmap, zzat callback) {
        this.zza = owner;
        this.zzb = bitmap;
        this.zzc = callback;
    }

    @Override
    public final void run() {
        com.google.android.libraries.maps.ka.zza owner = this.zza;
        Bitmap bitmap = this.zzb;
        zzat callback = this.zzc;
        // Android's Canvas constructor needs a mutable bitmap and throws for an immutable one.
        Canvas canvas = new Canvas(bitmap);
        owner.zza.draw(canvas);
        owner.zza(bitmap, false);
        callback.zza(bitmap);
    }
}
