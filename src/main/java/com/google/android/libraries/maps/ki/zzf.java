/*
 * Runnable that first calls the owner's zzc.zza() and, only while the owner's zzd flag is false,
 * logs at verbose level and passes the owner's zzq to the zzg listener if one is set, rethrowing
 * any Error or RuntimeException from that listener wrapped in the jy exception types.
 */
package com.google.android.libraries.maps.ki;

import android.util.Log;

import com.google.android.libraries.maps.jx.zzn;

final class zzf implements Runnable {
  private final zzd zza;

  public zzf(zzd owner) {
    this.zza = owner;
  }

  public final void run() {
    this.zza.zzc.zza();
    if (!this.zza.zzd) {
      if (zzn.zza(zzd.zza_6, 2)) {
        String tag = zzd.zza_6;
        Log.v(tag, String.format("triggerOnCameraChangeListener(%s)", this.zza.zzq));
      }
      if (this.zza.zzg != null) {
        try {
          this.zza.zzg.zza(this.zza.zzq);
        } catch (Error e) {
          throw new com.google.android.libraries.maps.jy.zzd(e);
        } catch (RuntimeException e2) {
          throw new com.google.android.libraries.maps.jy.zzf(e2);
        }
      }
    }
  }
}
