/*
 * Forwards each shared-preferences change to the store it was built with, passing the changed key
 * to that store's zzc.zza.
 */
package com.google.android.libraries.maps.fo;

import android.content.SharedPreferences;

final class zzd implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final zze zza;

    public zzd(zze store) {
        this.zza = store;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        this.zza.zzc.zza(str);
    }
}
