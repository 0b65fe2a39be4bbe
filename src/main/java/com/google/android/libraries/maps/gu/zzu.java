/*
 * zzl metric that keeps its registry in zzc and hands out zzx timers bound to itself.
 */
package com.google.android.libraries.maps.gu;

public final class zzu extends zzl {
    public final zze zzc;

    public zzu(zze registry, zzu timedMetric) {
        super(registry, timedMetric);
        this.zzc = registry;
    }

    public zzu(zze registry, String name, zzi labels) {
        super(registry, name, labels);
        this.zzc = registry;
    }

    /**
     * Each call returns a new, already started timer, with this metric as both owner and target.
     */
    public final zzx zza() {
        return new zzx(this, this);
    }
}
