/*
 * Static setup sets a to 0, creates the zza instance and a zzc, and zza() always returns false.
 */
package com.google.android.libraries.maps.em;

public final class zzb {
  public static final int a;

  private static volatile zza zza;

  static {
    a = 0;
    zza = new zza();
    new zzc();
  }

  public static boolean zza() {
    return false;
  }
}
