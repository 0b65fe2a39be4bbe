/*
 * Holds the AtomicReference to the zzd snapshot that zzf updates atomically.
 */
package com.google.android.libraries.maps.at;

import com.google.android.libraries.maps.jb.zzd;

import java.util.concurrent.atomic.AtomicReference;

final class zzg {

  public final AtomicReference<zzd> zza;

  public zzg(AtomicReference<zzd> snapshot) {
    new zzf(this);
    this.zza = snapshot;
  }
}
