/*
 * Supplies a Boolean flag that is true when the context check passes and the config's zzb field is
 * set, or, failing that, when the zzad field of the zzK() settings is set.
 */
package com.google.android.libraries.maps.cb;

import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.ml.zzhg;

final class zzb implements zzar {
    private final com.google.android.libraries.maps.bh.zza zza_6;

    public zzb(com.google.android.libraries.maps.bh.zza dependencies) {
        this.zza_6 = dependencies;
    }

    public final Object zza() {
        boolean enabled = false;
        com.google.android.libraries.maps.bh.zza dependencies = this.zza_6;
        if (com.google.android.libraries.maps.ej.zzc.zza(dependencies.zzb())) {
            zzhg.zza config = dependencies.zzP().zzt;
            if (config == null) {
                // A missing config message falls back to its default instance, so a null here just
                // reads the default's zzb.
                config = zzhg.zza.zzf;
            }
            if (config.zzb) {
                enabled = true;
            }
        }
        // Checked only when the first path left the flag false.
        if (!enabled && dependencies.zzK().zza_6.zzad) {
            enabled = true;
        }
        return Boolean.valueOf(enabled);
    }
}
