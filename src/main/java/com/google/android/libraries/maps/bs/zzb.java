/*
 * A zzm subclass whose single-instance enum factory builds a new zzb on every call.
 */
package com.google.android.libraries.maps.bs;

public final class zzb extends zzm {
  public enum zza implements zzl {
    INSTANCE;

    @Override // com.google.android.libraries.maps.bs.zzl
    public final zzm zza() {
      return new zzb();
    }
  }

}
