/*
 * Stateless value class: equality, hashing and text ignore instance data, and the private
 * constructor stops other classes from creating instances.
 */
package com.google.android.libraries.maps.al;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzw;

import java.util.Arrays;

/**
  * Deprecated account placeholder that carries no data.
  */
@com.google.android.libraries.maps.el.zza
@Deprecated
public final class zza {

  static {
    new zza();
  }

  private zza() {
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof zza)) {
      return false;
    }

    zza other = (zza) o;
    return zzab.zza(null, null);
  }

  @Override
  public final int hashCode() {
    // Hashing one null element always gives 31 (1 * 31 + 0), so every instance shares one hash.
    return Arrays.hashCode(new Object[] {null});
  }

  @Override
  public final String toString() {
    return zzw.zza(this).zza("gmmAccount", null).toString();
  }
}
