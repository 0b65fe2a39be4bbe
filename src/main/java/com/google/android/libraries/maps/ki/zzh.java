/*
 * Provider whose zza() returns the owner's zzi raycaster after calling the owner's zzc.zza(),
 * throwing IllegalStateException instead of ever returning null.
 */
package com.google.android.libraries.maps.ki;

import android.util.Log;

import com.google.android.libraries.maps.jx.zzn;

final class zzh implements com.google.android.libraries.maps.nf.zza {
  private final zzd zza;

  public zzh(zzd owner) {
    this.zza = owner;
  }

  public final Object zza() {
    this.zza.zzc.zza();
    if (zzn.zza(zzd.zza_6, 2)) {
      Log.v(zzd.zza_6, "getUiRaycaster()");
    }
    com.google.android.libraries.maps.kl.zzf raycaster;
    // The result is null, and so the exception follows, when the owner's zzd flag is set, its
    // zzj.zza() is true, or its zzb() returns null.
    if (this.zza.zzd || this.zza.zzj.zza() || this.zza.zzb() == null) {
      raycaster = null;
    } else {
      raycaster = this.zza.zzi;
    }
    if (raycaster != null) {
      return raycaster;
    }
    throw new IllegalStateException("Raycaster requested before View layout.");
  }
}
