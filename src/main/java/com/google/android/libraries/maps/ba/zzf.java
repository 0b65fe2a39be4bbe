/*
 * Empty final zzk subclass for zzj, annotated with el.zza; it adds no members.
 */
package com.google.android.libraries.maps.ba;

@com.google.android.libraries.maps.el.zza
public final class zzf extends zzk<zzj> {
}
