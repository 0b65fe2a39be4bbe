/*
 * Holds a zzat future and a flag under the instance lock. zzb clears the flag once the future is
 * done and otherwise passes true to it. zza swaps in a fresh future only while the flag is still
 * set and the current future is done.
 */
package com.google.android.libraries.maps.fs;

import com.google.android.libraries.maps.jj.zzat;

public final class zzg {
    public volatile zzat<Boolean> zza = new zzat<>();
    private boolean zzb = true;

    public zzg() {
        this.zza.zzb(true);
    }

    public final synchronized void zzb() {
        if (this.zza.isDone()) {
            this.zzb = false;
        } else {
            this.zza.zzb(true);
        }
    }

    public final synchronized void zza() {
        if (!this.zzb) {
            return;
        }
        if (this.zza.isDone()) {
            this.zza = new zzat<>();
        }
    }
}
