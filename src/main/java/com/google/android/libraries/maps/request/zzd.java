/*
 * Adds a fixed index to each request build, writing it to zzm with bit 0x20000 after zzc has
 * filled the request. The activation is always ij.zzb.zza, and the timestamp comes from
 * clock.zze() at construction.
 */
package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jb.zzn;

public final class zzd extends zzc {
  private final int zza;

  public zzd(int index, com.google.android.libraries.maps.hj.zza clock) {
    super(clock.zze(), (zzaa) com.google.android.libraries.maps.ij.zzb.zza, (byte) 0);
    this.zza = index;
  }

  @Override
  public final synchronized void zza(zzn.zza builder) {
    super.zza(builder);
    int index = this.zza;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzn message = (zzn) builder.zzb_4;
    message.zza |= 0x20000;
    message.zzm = index;
  }
}
