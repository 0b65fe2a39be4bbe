/*
 * Hands the optional type argument to zzah.zza during construction and keeps no state of its own.
 */
package com.google.android.libraries.maps.bs;

import com.google.android.libraries.maps.gh.zzah;
import com.google.android.libraries.maps.iz.zzaa;

public final class zzg {
  public zzg(zzaa veType) {
    this();
    zzah.zza(veType);
  }

  public zzg() {
  }
}
