/*
 * zzj subclass with no members of its own; its constructor forwards both arguments.
 */
package com.google.android.libraries.maps.gu;

public final class zzt extends zzj {
    public zzt(zze registry, zzt durationSeries) {
        super(registry, durationSeries);
    }
}
