/*
 * zzj subclass with no members of its own; both constructor arguments go to zzj.
 */
package com.google.android.libraries.maps.gu;

public final class zzp extends zzj {
    public zzp(zze registry, zzp countSeries) {
        super(registry, countSeries);
    }
}
