/*
 * Subclass whose zzb(Bitmap, zzat) does no drawing itself; it queues a zzy task, so the bitmap is
 * filled and the callback called only when the inherited zzb runs it.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.libraries.maps.hs.zzat;

import java.util.concurrent.Executor;

public final class zzz extends com.google.android.libraries.maps.ka.zza {
    public zzz(View view, View view2, View view3, Executor executor) {
        super(view, view2, view3, executor);
    }

    @Override
    public final void zzb(Bitmap bitmap, zzat callback) {
        this.zzb.execute(new zzy(this, bitmap, callback));
    }
}
