/*
 * Runnable that forwards its wrapped runnable to the executor given at construction; the callback
 * is used only for its string form.
 */
package com.google.android.libraries.maps.fs;

import java.util.concurrent.Executor;

public final class zzj implements Runnable {
    private final zzi zzb;
    private final Executor zzc;
    private final Runnable zza_6;

    public zzj(Runnable runnable, Executor executor, zzi callback) {
        this.zza_6 = runnable;
        this.zzb = callback;
        this.zzc = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String.valueOf turns a null field into the text null, so these lines never throw on
        // null.
        String valueOf = String.valueOf(this.zza_6);
        String callbackText = String.valueOf(this.zzb);
        new StringBuilder(valueOf.length() + 47 + callbackText.length());
        com.google.android.libraries.maps.gn.zzb hook = com.google.android.libraries.maps.ft.zza.zza;
        this.zzc.execute(this.zza_6);
    }
}
