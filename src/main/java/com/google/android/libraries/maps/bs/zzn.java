/*
 * Immutable holder for one boolean flag set at construction.
 */
package com.google.android.libraries.maps.bs;

public final class zzn {
  public final boolean zza;

  public zzn(boolean enabled) {
    this.zza = enabled;
  }
}
