package com.google.android.libraries.maps.ki;

import android.util.Log;

import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.model.StreetViewPanoramaLocation;

final class zzg implements Runnable {
  private final zzd zza;

  public zzg(zzd owner) {
    this.zza = owner;
  }

  public final void run() {
    this.zza.zzc.zza();
    if (!this.zza.zzd) {
      StreetViewPanoramaLocation location = this.zza.zzj.zza() ? null : this.zza.zzj.zzi();
      String copyright = "";
      if (!this.zza.zzj.zza()) {
        com.google.android.libraries.maps.kl.zzb target = this.zza.zzj;
        zzo.zzc(!target.zza(), "NULL_TARGET");
        if (target.zze) {
          com.google.android.libraries.maps.kl.zzb currentTarget = this.zza.zzj;
          zzo.zzc(!currentTarget.zza(), "NULL_TARGET");
          zzo.zzc(currentTarget.zze, "hasCopyright");
          copyright = currentTarget.zzf_2;
        }
      }
      if (zzn.zza(zzd.zza_6, 4)) {
        Log.i(zzd.zza_6, String.format("triggerOnPanoramaFinishedListener(%s,%s)", new Object[]{location, copyright}));
      }
      if (this.zza.zzh != null) {
        this.zza.zzh.zza(this.zza.zzj);
      }
      if (this.zza.zzf_2 != null) {
        this.zza.zzf_2.zza(location, copyright);
      }
      // Only this last listener call has its Error or RuntimeException wrapped into the jy
      // exception types.
      if (this.zza.zze != null) {
        try {
          this.zza.zze.zza(location);
        } catch (Error e) {
          throw new com.google.android.libraries.maps.jy.zzd(e);
        } catch (RuntimeException e2) {
          throw new com.google.android.libraries.maps.jy.zzf(e2);
        }
      }
    }
  }
}
