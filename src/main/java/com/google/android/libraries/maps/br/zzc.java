/*
 * Merges an event list into the current record zzb: a key already present has its list extended,
 * otherwise a new entry is appended; with zzb null the call does nothing.
 */
package com.google.android.libraries.maps.br;

import com.google.android.libraries.maps.il.zzbk;

import java.util.List;

public final class zzc {
  public final zzbk<zzb> zza = zzbk.zza(100);
  public zzb zzb;
  public int zzc = 0;

  public final void zza(zzd key, List<zze> events) {
    if (zzb != null) {
      zza newEntry = new zza(key, events);
      zza found = zzb.zza(newEntry.zza);
      if (found != null) {
        found.zzb.addAll(newEntry.zzb);
      } else {
        zzb.zza_6.add(newEntry);
      }
    }
  }
}
