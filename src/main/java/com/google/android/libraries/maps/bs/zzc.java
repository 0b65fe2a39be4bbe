/*
 * A zzm subclass whose single-instance enum factory returns a fresh zzc each time it is called.
 */
package com.google.android.libraries.maps.bs;

public final class zzc extends zzm {
  public enum zza implements zzl {
    INSTANCE;

    @Override // com.google.android.libraries.maps.bs.zzl
    public final zzm zza() {
      return new zzc();
    }
  }

}
