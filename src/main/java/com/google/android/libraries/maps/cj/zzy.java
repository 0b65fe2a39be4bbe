package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;

import java.util.List;

public final class zzy implements zzp {

  private final zzbn zza_6;

  public zzy(zzbn stateSource) {
    this.zza_6 = stateSource;
  }

  @Override
  public final boolean zza(List<zzr> previous, zzr next) {
    return true;
  }

  @Override
  public final void zza(com.google.android.libraries.maps.ca.zzc dependentLevelId,
      com.google.android.libraries.maps.le.zzr.zzb builder) {
    com.google.android.libraries.maps.lp.zza message = this.zza_6.zzo();
    // A null value leaves the request builder unchanged.
    if (message == null) {
      return;
    }
    com.google.android.libraries.maps.mj.zza.zza_2 builder2 =
      (com.google.android.libraries.maps.mj.zza.zza_2) com.google.android.libraries.maps.mj.zza.zzc.zzf();
    if (builder2.zzc_3) {
      builder2.zzb();
      builder2.zzc_3 = false;
    }
    com.google.android.libraries.maps.mj.zza instance = (com.google.android.libraries.maps.mj.zza) builder2.zzb_4;
    instance.zzb_5 = message;
    instance.zza_5 |= 1;
    com.google.android.libraries.maps.mj.zza buildPartial = (com.google.android.libraries.maps.mj.zza) builder2.zze();
    // The built wrapper goes in under mj.zza.zzd, and the finished lb.zzb is handed to the request
    // builder's one-argument zza.
    com.google.android.libraries.maps.lb.zzb.zza builder3 = (com.google.android.libraries.maps.lb.zzb.zza)
      ((com.google.android.libraries.maps.lb.zzb.zza) com.google.android.libraries.maps.lb.zzb.zza.zzf())
        .zza(com.google.android.libraries.maps.mj.zza.zzd, buildPartial);
    com.google.android.libraries.maps.lb.zzb buildPartial2 = (com.google.android.libraries.maps.lb.zzb) builder3.zze();
    builder.zza(buildPartial2);
  }
}
