/*
 * Classifies a failure for the dispatcher as true or false: any exception other than zzn gives
 * true, and a zzn exception is decided by its status.
 */
package com.google.android.libraries.maps.fg;

import com.google.android.libraries.maps.ij.zzag;

final class zzk implements zzag {
    private final zzc zza;

    public zzk(zzc requestDispatcher) {
        this.zza = requestDispatcher;
    }

    @Override
    public final boolean zza(Object exc) {
        Exception exc2 = (Exception) exc;
        // A null input gives false.
        if (exc2 == null) {
            return false;
        }
        if (!(exc2 instanceof com.google.android.libraries.maps.ey.zzn)) {
            return true;
        }
        // Decided by the ordinal of the status carried by the exception.
        int ordinal = ((com.google.android.libraries.maps.ey.zzn) exc2).zza.zzo.ordinal();
        switch (ordinal) {
            case 0:
            case 1:
            case 2:
            case 12:
            case 15:
                return false;
            // Ordinal 9 answers true like the default, but first calls zzd() on the dispatcher's
            // zzf_2; ordinal 12, by contrast, returns false with no call.
            case 9:
                this.zza.zzf_2.zzd();
                return true;
            default:
                return true;
        }
    }
}
