/*
 * Groups entries, each found by a key, in a growable list, alongside a text field that starts as
 * "N/A"; lookup returns the first matching entry or null.
 */
package com.google.android.libraries.maps.br;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class zzb implements Serializable {
  public static final com.google.android.libraries.maps.nm.zzc zzc =
      com.google.android.libraries.maps.nm.zza.zza("HH:mm:ss:SSS");
  public final List<zza> zza_6;
  public String zzb;

  public zzb() {
    this.zza_6 = new ArrayList<>();
    this.zzb = "N/A";
  }

  public final zza zza(zzd key) {
    for (zza entry : zza_6) {
      // Keys are compared by reference with ==, so an equal but distinct key object will not
      // match.
      if (entry.zza == key) {
        return entry;
      }
    }
    return null;
  }
}
