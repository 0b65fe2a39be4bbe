package com.google.android.libraries.maps.al;

/**
 * Deprecated marker class without members.
 */
@com.google.android.libraries.maps.el.zza
@Deprecated
public final class zzb {
}
