/*
 * zzl subclass whose zza(long, zzq) override just calls the zzl version.
 */
package com.google.android.libraries.maps.gu;

public final class zzv extends zzl {
    public zzv(zze registry, zzv counterMetric) {
        super(registry, counterMetric);
    }

    @Override
    public final void zza(long value, zzq sample) {
        super.zza(value, sample);
    }
}
