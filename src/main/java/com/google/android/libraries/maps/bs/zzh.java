/*
 * Subclass of zzj that declares no members of its own.
 */
package com.google.android.libraries.maps.bs;

public final class zzh extends zzj {
}
