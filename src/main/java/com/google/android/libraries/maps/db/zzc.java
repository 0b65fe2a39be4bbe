/*
 * A camera animation built on zzx. zza(prev, next) records the start position, and the first
 * zza(long) builds the target zzk. With zzg set, the target comes from zzl.zza using the owner and
 * zzh, zzi, zzj; otherwise it is a copy of the start with zzc_3 set to zzh. It then hands start
 * and target to the superclass and applies zzl_4 through zzb before running frames.
 */
package com.google.android.libraries.maps.db;

import com.google.android.libraries.maps.bm.zzu;
import com.google.android.libraries.maps.bm.zzx;

import java.util.Objects;

final class zzc extends zzx {
  private com.google.android.libraries.maps.bo.zzb zzm;
  public com.google.android.libraries.maps.bo.zzb zzk;
  public float zzh;
  public float zzi;
  public float zzj;
  public boolean zzg;
  public long zzl_4 = 0;
  private final zzu zzn;

  public zzc(com.google.android.libraries.maps.fu.zze clock, zzu owner) {
    super(clock, (byte) 0);
    this.zzn = owner;
  }

  @Override
  public final int zzd() {
    if (zzg) {
      return com.google.android.libraries.maps.bo.zzb.zzc | com.google.android.libraries.maps.bo.zzb.zzd_3;
    } else {
      return com.google.android.libraries.maps.bo.zzb.zzd_3;
    }
  }

  @Override
  public final void zza(int flags) {
    // The flags are ignored; zzb_4 is always refreshed from zza_6.zza().
    zzb_4 = zza_6.zza();
  }

  @Override
  public final boolean zza(com.google.android.libraries.maps.bn.zzf current,
      com.google.android.libraries.maps.bo.zzd change) {
    // Returns false only when the current animation is a zzf whose zzj() is true.
    return !(current instanceof zzf)
        || !((zzf) current).zzj();
  }

  @Override
  public final boolean zza(com.google.android.libraries.maps.bo.zzb prev,
      com.google.android.libraries.maps.bo.zzb next) {
    zzm = prev;
    return true;
  }

  // Builds the target position lazily on the first frame.
  @Override
  public final int zza(long time) {
    if (zzk == null) {
      // zza(prev, next) must run before the first frame, or this throws.
      Objects.requireNonNull(zzm);
      if (zzg) {
        zzk = com.google.android.libraries.maps.bm.zzl.zza(
            zzn, zzm, zzh, zzi, zzj);
      } else {
        com.google.android.libraries.maps.bo.zza builder = new com.google.android.libraries.maps.bo.zza(zzm);
        builder.zzc_3 = zzh;
        zzk = builder.zza();
      }
      super.zza(zzm, zzk);
      zzb(zzl_4);
    }
    return super.zza(time);
  }
}
