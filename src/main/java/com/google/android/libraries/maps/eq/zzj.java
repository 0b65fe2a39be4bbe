/*
 * Empty class that carries only the el.zza annotation.
 */
package com.google.android.libraries.maps.eq;

@com.google.android.libraries.maps.el.zza
public final class zzj {}
