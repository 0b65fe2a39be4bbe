/*
 * Keeps the int from each zzap given to zza(zzap) in a volatile field, while the no-argument zza()
 * always throws zzb and returns no value.
 */
package com.google.android.libraries.maps.dv;

import com.google.android.libraries.maps.bj.zzap;
import com.google.android.libraries.maps.gd.zzf;
import com.google.android.libraries.maps.gd.zzg;
import com.google.android.libraries.maps.il.zziz;

public final class zzc implements zza {
  private volatile int zza;

  public zzc(zzf provider, zzg annotationProviderLoader) {
    zziz.zza();
    zziz.zza();
    // getClass() is called only so that a null provider or loader fails right away with
    // NullPointerException.
    provider.getClass();
    annotationProviderLoader.getClass();
  }

  @Override // com.google.android.libraries.maps.dv.zza
  public final void zza(zzap info) {
    this.zza = info.zzb();
  }

  @Override // com.google.android.libraries.maps.dv.zza
  public final com.google.android.libraries.maps.gd.zzb zza() throws zzb {
    throw new zzb();
  }
}
