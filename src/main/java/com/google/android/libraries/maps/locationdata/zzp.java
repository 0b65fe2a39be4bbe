/*
 * Callback that decides whether a key stays in the manager's zzh. NOT_FOUND_LOCALLY keeps it. OK
 * with zzb() true keeps it only if zza accepts the data, after which zzo removes it. Every other
 * case removes it now.
 */
package com.google.android.libraries.maps.locationdata;

import com.google.android.libraries.maps.cf.zzbi;
import com.google.android.libraries.maps.cf.zzbl;

final class zzp implements com.google.android.libraries.maps.cn.zzb {
    public final zzg zza_6;

    public zzp(zzg manager) {
        this.zza_6 = manager;
    }

    @Override
    public final void zza(zzbl key, com.google.android.libraries.maps.cn.zza state, zzbi port, zzbi data) {
        boolean remove;
        if (state.equals(com.google.android.libraries.maps.cn.zza.NOT_FOUND_LOCALLY)) remove = false;
        else if (state.equals(com.google.android.libraries.maps.cn.zza.OK) && zza_6.zzb()) remove = !zza_6.zza(key, port, data, new zzo(this, key));
        else remove = true;
        if (remove) {
            synchronized (zza_6.zzh) {
                zza_6.zzh.remove(key);
            }
        }
    }
}
