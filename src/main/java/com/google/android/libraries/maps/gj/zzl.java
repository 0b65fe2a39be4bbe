/*
 * Callback that reacts when the source's value differs from the one zzm holds. It stores the new
 * value and then calls zzm's methods according to whether the previous value was the initial one
 * or flagged by zze, and whether the new one is flagged.
 */
package com.google.android.libraries.maps.gj;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzae;

final class zzl implements com.google.android.libraries.maps.ho.zzh<com.google.android.libraries.maps.eg.zza> {
    private final zzm zza_6;

    public zzl(zzm owner) {
        this.zza_6 = owner;
    }

    @Override
    public final void zza(com.google.android.libraries.maps.ho.zzg<com.google.android.libraries.maps.eg.zza> source) {
        zzm owner = this.zza_6;
        com.google.android.libraries.maps.eg.zza current = source.zzc();
        // An equal value returns at once, so repeated notifications do nothing.
        if (!zzab.zza(owner.zza_6, current)) {
            com.google.android.libraries.maps.eg.zza initial = com.google.android.libraries.maps.eg.zza.zza;
            // The source must never change back to the initial value.
            zzae.zzb(!initial.equals(current));
            com.google.android.libraries.maps.eg.zza previous = owner.zza_6;
            owner.zza_6 = current;
            boolean currentFlagged = com.google.android.libraries.maps.eg.zza.zze(current);
            boolean previousInitial = initial.equals(previous);
            boolean previousFlagged = com.google.android.libraries.maps.eg.zza.zze(previous);
            // A previous value that was neither initial nor flagged is passed to zza and
            // zza(previous, false), then zza with zzf if the new value is flagged or zzg
            // otherwise.
            if (!previousInitial && !previousFlagged) {
                owner.zza(previous);
                owner.zza(previous, false);
                if (currentFlagged) {
                    owner.zza(previous, com.google.android.libraries.maps.iz.zzg.zzf);
                    return;
                }
                owner.zza(previous, com.google.android.libraries.maps.iz.zzg.zzg);
                return;
            }

            if (!previousFlagged) {
                zzae.zzb(previousInitial);
                // Coming from the initial value, a flagged new value only clears zzm's value with
                // null.
                if (currentFlagged) {
                    owner.zza((com.google.android.libraries.maps.eg.zza) null);
                    owner.zza(null, false);
                    return;
                }

                current.getClass();
                if (com.google.android.libraries.maps.eg.zza.zzd(current)) {
                    owner.zza(current);
                    return;
                }

                // Ordinal 1 is passed straight to zzm; ordinals 0, 2 and 3 fall through to the
                // final block; any other ordinal does nothing.
                int ordinal = current.zzb_4.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        owner.zza(current);
                        return;
                    }
                    if (ordinal != 2 && ordinal != 3) {
                        return;
                    }
                }
            }

            // Reached from a flagged previous value, or from initial with ordinal 0, 2 or 3:
            // clears with null, then reports the new value with zze.
            owner.zza((com.google.android.libraries.maps.eg.zza) null);
            owner.zza(null, false);
            owner.zza(current, com.google.android.libraries.maps.iz.zzg.zze);
        }
    }
}
