/*
 * Empty class carrying the el.zza annotation, with only a no-argument constructor.
 */
package com.google.android.libraries.maps.fs;

@com.google.android.libraries.maps.el.zza
public final class zza {
    public zza() {
    }
}
