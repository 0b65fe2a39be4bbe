/*
 * Gives each thread its own zzi.zzb, created on first get.
 */
package com.google.android.libraries.maps.kk;

final class zzk extends ThreadLocal {
    public zzk() {}

    @Override
    public final Object initialValue() {
        return new zzi.zzb();
    }
}
