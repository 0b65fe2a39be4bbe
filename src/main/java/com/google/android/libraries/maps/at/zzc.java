package com.google.android.libraries.maps.at;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jb.zzd;

final class zzc implements zza {

  private final com.google.android.libraries.maps.ar.zza zza;

  public zzc(com.google.android.libraries.maps.ar.zza source) {
    this.zza = source;
  }

  // Reads the source's value, then always returns the shared default instance.
  @Override
  public final zzaa<zzd> zza() {
    com.google.android.libraries.maps.ah.zza value = zza.zza;
    // Unchecked cast through the raw type; the result never depends on the value read above.
    return (zzaa<zzd>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
  }
}
