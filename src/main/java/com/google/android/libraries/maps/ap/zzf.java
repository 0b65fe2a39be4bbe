/*
 * Second handler that ap.zza installs. For each item, it builds a tag through zzb.zza from the
 * context's fields. It then posts the item on the bus, wrapped in a bs.zzo. Its filter accepts
 * every item.
 */
package com.google.android.libraries.maps.ap;

import com.google.android.apps.gmm.map.api.model.zzas;
import com.google.android.apps.gmm.map.api.model.zzt;
import com.google.android.libraries.maps.bj.zzay;
import com.google.android.libraries.maps.bj.zzo;
import com.google.android.libraries.maps.lc.zzbo;

final class zzf implements zzay {
  private final com.google.android.libraries.maps.ek.zzf zzb_4;
  private com.google.android.libraries.maps.ek.zzf zza;

  public zzf(com.google.android.libraries.maps.ek.zzf bus) {
    this.zza = bus;
    this.zzb_4 = bus;
  }

  @Override
  public final void zza(Object target, Object context) {
    zzo res = (zzo) target;
    zzt res2 = (zzt) context;
    com.google.android.libraries.maps.ek.zzf bus = this.zza;
    zzas z = res2.zzc;
    zzbo options = res2.zzd;
    zzb.zza(res2.zza, res2.zze, z, options);
    // The item must also be a bq.zza at runtime; otherwise the cast throws before anything is
    // posted.
    bus.zza(new com.google.android.libraries.maps.bs.zzo((com.google.android.libraries.maps.bq.zza) res, (byte) 0));
  }

  @Override
  public final boolean zza(Object target) {
    zzo res = (zzo) target;
    return true;
  }
}
