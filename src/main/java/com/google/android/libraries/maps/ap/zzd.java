/*
 * Carries the dispatcher plus two handler slots. zzb starts at the shared default zzaf.zza_6 and
 * zzc starts null; ap.zza replaces both when it subscribes.
 */
package com.google.android.libraries.maps.ap;

import com.google.android.apps.gmm.map.api.model.zzt;
import com.google.android.libraries.maps.bj.zzaf;
import com.google.android.libraries.maps.bj.zzay;
import com.google.android.libraries.maps.bj.zzo;
import com.google.android.libraries.maps.lc.zzas;

public final class zzd {
  public zzay<zzas, zzt> zzb;
  public zzay<zzo, zzt> zzc;

  public final com.google.android.libraries.maps.be.zzf zza;

  public zzd(com.google.android.libraries.maps.be.zzf dispatcher) {
    zzb = zzaf.zza_6;
    this.zza = dispatcher;
  }
}
