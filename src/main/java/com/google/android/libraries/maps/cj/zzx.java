package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.lv.zzau;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class zzx implements zzp {

  /**
   * Starts at -1, which falls outside the accepted range and leaves requests untouched.
   */
  private int zza_6 = -1;

  @Override
  public final boolean zza(List<zzr> previous, zzr next) {
    return true;
  }

  @Override
  public final void zza(com.google.android.libraries.maps.ca.zzc dependentLevelId,
      com.google.android.libraries.maps.le.zzr.zzb builder) {
    // Only values from 0 to 604800 (seven days in seconds), inclusive, go on; e.g. 3600 passes and
    // is sent as "3600", while 604801 returns early.
    if (this.zza_6 < 0 || this.zza_6 > TimeUnit.DAYS.toSeconds(7L)) {
      return;
    }
    int i = 0;
    while (true) {
      if (i >= ((com.google.android.libraries.maps.le.zzr) builder.zzb_4).zzc.size()) {
        i = -1;
        break;
      }
      // Unknown type numbers map to TYPE_MAP and are skipped by the TYPE_AUX test.
      com.google.android.libraries.maps.le.zzk.zzb forNumber =
        com.google.android.libraries.maps.le.zzk.zzb.zza(builder.zza(i).zzb_5);
      if (forNumber == null) {
        forNumber = com.google.android.libraries.maps.le.zzk.zzb.TYPE_MAP;
      }
      if (forNumber == com.google.android.libraries.maps.le.zzk.zzb.TYPE_AUX
          && builder.zza(i).zzc.equals("traffic")) {
        break;
      }
      i++;
    }
    if (i == -1) {
      return;
    }
    com.google.android.libraries.maps.le.zzk layer = builder.zza(i);
    zzau.zza layerNewBuilder = (zzau.zza) layer.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    layerNewBuilder.zza(layer);
    com.google.android.libraries.maps.le.zzk.zzc builder2 =
      (com.google.android.libraries.maps.le.zzk.zzc) layerNewBuilder;
    com.google.android.libraries.maps.le.zzk.zza.zza_2 builder3 =
      (com.google.android.libraries.maps.le.zzk.zza.zza_2) com.google.android.libraries.maps.le.zzk.zza.zzd.zzf();
    if (builder3.zzc_3) {
      builder3.zzb();
      builder3.zzc_3 = false;
    }
    com.google.android.libraries.maps.le.zzk.zza instance = (com.google.android.libraries.maps.le.zzk.zza) builder3.zzb_4;
    instance.zza_5 |= 1;
    instance.zzb = "seconds_into_week";
    String valueOf = String.valueOf(this.zza_6);
    if (builder3.zzc_3) {
      builder3.zzb();
      builder3.zzc_3 = false;
    }
    com.google.android.libraries.maps.le.zzk.zza instance2 = (com.google.android.libraries.maps.le.zzk.zza) builder3.zzb_4;
    if (valueOf == null) {
      throw new NullPointerException();
    }
    instance2.zza_5 |= 2;
    instance2.zzc = valueOf;
    // The layer builder itself is passed back here rather than a built message, unlike the transit
    // edit, which calls zze() first.
    builder2.zza(builder3);
    builder.zza(i, builder2);
  }
}
