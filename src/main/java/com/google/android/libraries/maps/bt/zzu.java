/*
 * Gives the zzp superclass per-pointer coordinates read straight from a snapshot, and a measure of
 * an angle's distance from a right angle. It forwards the zzn callbacks to zza's one-argument
 * variants.
 */
package com.google.android.libraries.maps.bt;

public final class zzu extends zzp {
    public zzu(int numOrthogonalPointers, zzj listener2, float cancelDisplacement, float cancelDuration) {
        super(numOrthogonalPointers, listener2, cancelDisplacement, cancelDuration);
    }

    @Override
    public final float zza(zzh snapshot, int pointerIndex) {
        return snapshot.zza(pointerIndex);
    }

    @Override
    public final float zzb(zzh snapshot, int pointerIndex) {
        return snapshot.zzb(pointerIndex);
    }

    // distance of the angle from a right angle
    @Override
    public final float zza(float angle) {
        // Taking the absolute value first treats both signs alike; e.g. 1.4 and -1.4 both give
        // about 0.17, and ±π/2 gives 0.
        return (float) Math.abs(Math.abs(angle) - 1.5707963267948966d);
    }

    @Override
    public final boolean zza(zzn detector) {
        return zza.zzb(detector);
    }

    @Override
    public final boolean zzd(zzn detector) {
        return zza.zza(detector);
    }

    @Override
    public final void zzc(zzn detector) {
        zza.zzc(detector);
    }

    @Override
    public final boolean zza() {
        return true;
    }
}
