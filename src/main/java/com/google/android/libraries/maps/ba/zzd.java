/*
 * A Location subtype with a public constant a of 0 and a protected constructor. Every method it
 * declares throws NoSuchMethodError, including its override of setTime. Instances can exist and
 * fill fields typed with it, such as zzb.zze_2, but none of these methods can be used.
 */
package com.google.android.libraries.maps.ba;

import android.location.Location;

public final class zzd extends Location implements zzj {
    public static final int a;

    static {
        a = 0;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final boolean zzb() {
        throw new NoSuchMethodError();
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final long zzc() {
        throw new NoSuchMethodError();
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final boolean zza() {
        throw new NoSuchMethodError();
    }

    public static boolean zzd() {
        throw new NoSuchMethodError();
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final com.google.android.libraries.maps.lw.zzb.zzd zze() {
        throw new NoSuchMethodError();
    }

    @Override // android.location.Location
    public final void setTime(long time) {
        throw new NoSuchMethodError();
    }

    protected zzd() {
        // The cast selects the Location(String) constructor with a null provider; without it, the
        // call would be ambiguous with Location(Location).
        super((String) null);
    }
}
