/*
 * Maps a String input to a new zza, ignoring the string's value; any other input type fails the
 * cast.
 */
package com.google.android.libraries.maps.fp;

import com.google.android.libraries.maps.ik.zzi;

final class zzd extends zzi {
    public zzd() {
    }

    @Override // com.google.android.libraries.maps.ik.zzi
    public final Object zza(Object obj) {
        String str = (String) obj;
        return new zza();
    }
}
