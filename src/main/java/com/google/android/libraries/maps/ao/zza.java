/*
 * Adapts a single source object into the configuration objects that the zzp interface requires.
 * The builder methods read the source's current values on each call and copy them into a fresh
 * builder, so every result reflects the source at that moment. zze and zzf return objects straight
 * from the source. zzg creates a new zzq without consulting the source.
 */
package com.google.android.libraries.maps.ao;

import com.google.android.libraries.maps.bk.zzi;
import com.google.android.libraries.maps.bk.zzj;
import com.google.android.libraries.maps.bk.zzk;
import com.google.android.libraries.maps.bk.zzl;
import com.google.android.libraries.maps.bk.zzm;
import com.google.android.libraries.maps.bk.zzn;
import com.google.android.libraries.maps.bk.zzp;
import com.google.android.libraries.maps.bk.zzt;
import com.google.android.libraries.maps.et.zzh;
import com.google.android.libraries.maps.kr.zzef;
import com.google.android.libraries.maps.kt.zzf;
import com.google.android.libraries.maps.le.zzq;
import com.google.android.libraries.maps.ml.zzbt;
import com.google.android.libraries.maps.ml.zzck;
import com.google.android.libraries.maps.ml.zzcl;
import com.google.android.libraries.maps.ml.zzgf;
import com.google.android.libraries.maps.ml.zzhg;

public final class zza implements zzp {
  /**
   * Set once in the constructor and never replaced; every getter reads through it.
   */
  private final com.google.android.libraries.maps.et.zza zzb;

  public zza(com.google.android.libraries.maps.et.zza factory) {
    this.zzb = factory;
  }

  @Override
  public final zzl zza() {
    zzf styleState = this.zzb.zzf();
    zzhg tileConfig = this.zzb.zzh();
    zzef featureFlags = this.zzb.zzz();
    zzk builder = zzl.zzm()
        .zza(styleState.zzI)
        .zzb(styleState.zzH);
    zzhg.zza tileSettings = tileConfig.zzt;
    return builder
        .zzc((tileSettings == null ? zzhg.zza.zzf : tileSettings).zzc)
        .zza(styleState.zzJ)
        .zzd(styleState.zzG)
        .zze(this.zzb.zzk().zzk)
        .zzf(this.zzb.zzk().zzm)
        .zzg(this.zzb.zzk().zzn)
        .zzh(this.zzb.zzk().zzl)
        .zzi(featureFlags.zzb && !featureFlags.zzc)
        .zzj(featureFlags.zzb && featureFlags.zzc)
        .zzk(featureFlags.zzd)
        .zza();
  }

  @Override
  public final zzj zzb() {
    zzh layerState = this.zzb.zze();
    zzi tilerConfig = zzj.zzc()
        .zza(layerState.zza_6.zzG);
    // The maximum starts at 65 and can only grow, so an empty source list, or sources whose zzb
    // values are all below 65, yields 65.
    float maxZ = 65.0F;
    for (zzck source : layerState.zza_6.zzX) {
      zzcl coords = source.zzc;
      if (coords == null) {
        // A source without coordinates uses the static zzcl.zzd instance, so it still contributes
        // a zzb value to the maximum.
        coords = zzcl.zzd;
      }
      float z = coords.zzb;
      maxZ = Math.max(maxZ, z);
    }
    return tilerConfig.zza(maxZ).zza();
  }

  @Override
  public final zzt zzc() {
    zzh layerState = this.zzb.zze();
    zzhg tileConfig = this.zzb.zzh();
    return zzt.zzj()
        .zza(layerState.zza_6.zzab)
        .zza(this.zzb.zzq().zzb)
        .zza(this.zzb.zzr().zzb)
        .zzb(tileConfig.zzg_2)
        .zzc(tileConfig.zzu)
        .zza(this.zzb.zzm())
        .zzb(tileConfig.zzh_2)
        .zzc(tileConfig.zzd_3)
        .zzd(tileConfig.zze_2)
        .zza();
  }

  @Override
  public final zzn zzd() {
    zzbt layerConfig = this.zzb.zzy();
    zzhg tileConfig = this.zzb.zzh();
    zzm builder = zzn.zzj()
        .zza(this.zzb.zzs().zzb)
        .zzb(layerConfig.zzc)
        .zza(layerConfig.zzb);
    zzhg.zze mode = zzhg.zze.zza(tileConfig.zzi);
    return builder
        .zzc((mode == null ? zzhg.zze.DEFAULT : mode).equals(zzhg.zze.DEFAULT))
        .zza(tileConfig.zzs)
        .zzd(tileConfig.zzj)
        .zza(tileConfig.zzk)
        .zze(tileConfig.zzC)
        .zza();
  }

  @Override
  public final zzq zze() {
    return this.zzb.zzn();
  }

  @Override
  public final zzgf zzf() {
    return this.zzb.zzj();
  }

  @Override
  public final com.google.android.libraries.maps.bk.zzq zzg() {
    return new com.google.android.libraries.maps.bk.zzq();
  }
}
