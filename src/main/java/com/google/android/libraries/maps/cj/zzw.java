package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

public final class zzw implements zzp {

  @Override
  public final boolean zza(List<zzr> previous, zzr next) {
    // An empty list has nothing to compare against, so any next entry is accepted.
    if (previous.isEmpty()) {
      return true;
    }
    // Only the first previous entry is compared; e.g. 13 with 15 gives false, while 14 with 20
    // gives true.
    int previousValue = previous.get(0).zzb.zza;
    int nextValue = next.zzb.zza;
    return previousValue < 14 && nextValue < 14 || previousValue >= 14 && nextValue >= 14;
  }

  @Override
  public final void zza(com.google.android.libraries.maps.ca.zzc dependentLevelId,
      com.google.android.libraries.maps.le.zzr.zzb builder) {
    if (((com.google.android.libraries.maps.le.zzr) builder.zzb_4).zzb_5.size() <= 0) {
      return;
    }
    com.google.android.libraries.maps.lq.zzb bounds =
      ((com.google.android.libraries.maps.le.zzr) builder.zzb_4).zzb_5.get(0).zzb;
    // A null bounds message is read as the default instance, whose zzb_5 then decides the same
    // threshold test.
    if ((bounds == null ? com.google.android.libraries.maps.lq.zzb.zze : bounds).zzb_5 < 14) {
      return;
    }
    int i = 0;
    while (true) {
      if (i >= ((com.google.android.libraries.maps.le.zzr) builder.zzb_4).zzc.size()) {
        i = -1;
        break;
      } else {
        // Type numbers that zza cannot map come back null and are treated as TYPE_MAP, so they
        // never match TYPE_AUX.
        com.google.android.libraries.maps.le.zzk.zzb forNumber =
          com.google.android.libraries.maps.le.zzk.zzb.zza(builder.zza(i).zzb_5);
        if (forNumber == null) {
          forNumber = com.google.android.libraries.maps.le.zzk.zzb.TYPE_MAP;
        }
        if (forNumber == com.google.android.libraries.maps.le.zzk.zzb.TYPE_AUX
            && builder.zza(i).zzc.equals("transit")) {
          break;
        }
        i++;
      }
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
    instance.zzb = "sp";
    if (builder3.zzc_3) {
      builder3.zzb();
      builder3.zzc_3 = false;
    }
    com.google.android.libraries.maps.le.zzk.zza instance2 = (com.google.android.libraries.maps.le.zzk.zza) builder3.zzb_4;
    instance2.zza_5 |= 2;
    instance2.zzc = "2";
    builder.zza(i, (com.google.android.libraries.maps.le.zzk) builder2.zza(builder3).zze());
  }
}
