/*
 * Empty class with no state; zzk receives an instance as its signal.
 */
package com.google.android.libraries.maps.fs;

public final class zzb {
    public zzb() {
    }
}
