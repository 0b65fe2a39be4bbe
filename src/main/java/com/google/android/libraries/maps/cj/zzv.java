/*
 * Edits a request builder in place. It finds the first layer flagged with the 0x20 bit and copies
 * that layer and its options message. It fills the options from the zzbn state source: the zze()
 * value, an optional nested options copy holding zzf(), an optional zzi.zza mode from zzg(), then
 * zzh(). It then writes the rebuilt layer back at the same index. Nothing changes when zze()
 * returns null or when no layer carries the bit.
 */
package com.google.android.libraries.maps.cj;

import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.li.zzl;
import com.google.android.libraries.maps.lv.zzau;

import java.util.List;

public final class zzv implements zzp {

  private final zzbn zza;

  public zzv(zzbn stateSource) {
    this.zza = stateSource;
  }

  @Override
  public final boolean zza(List<zzr> previous, zzr next) {
    // Returns true for any input, including an empty list.
    return true;
  }

  @Override
  public final void zza(com.google.android.libraries.maps.ca.zzc dependentLevelId,
      com.google.android.libraries.maps.le.zzr.zzb builder) {
    zzl levelProto = this.zza.zze();
    if (levelProto == null) {
      return;
    }

    // Find the first layer whose 0x20 field is present.
    int i = 0;
    // Example: with three layers where only index 2 has the bit, the loop stops at i = 2; with
    // none set, i reaches the size and becomes -1.
    while (true) {
      if (i >= ((com.google.android.libraries.maps.le.zzr) builder.zzb_4).zzc.size()) {
        i = -1;
        break;
      } else if ((builder.zza(i).zza_5 & 32) != 0) {
        break;
      } else {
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
    com.google.android.libraries.maps.lf.zzi options =
      ((com.google.android.libraries.maps.le.zzk) builder2.zzb_4).zzg;
    // The presence bit can be set while the stored message is null, so the default instance is
    // copied instead and the edits start from an empty options message.
    if (options == null) {
      options = com.google.android.libraries.maps.lf.zzi.zzi_2;
    }
    zzau.zza optionsNewBuilder = (zzau.zza) options.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    optionsNewBuilder.zza(options);
    com.google.android.libraries.maps.lf.zzi.zzb builder3 =
      (com.google.android.libraries.maps.lf.zzi.zzb) optionsNewBuilder;
    // A guard like this one comes before each direct write to a builder's instance; it runs zzb()
    // and clears the flag, following the copy-on-write pattern of protobuf-lite builders.
    if (builder3.zzc_3) {
      builder3.zzb();
      builder3.zzc_3 = false;
    }
    com.google.android.libraries.maps.lf.zzi instance2 = (com.google.android.libraries.maps.lf.zzi) builder3.zzb_4;
    instance2.zzb = levelProto;
    instance2.zza_5 |= 1;
    zzl levelProto2 = this.zza.zzf();
    if (levelProto2 != null) {
      // The nested options copy is built from the default instance and holds only the zzf() value
      // with its presence bit 1.
      com.google.android.libraries.maps.lf.zzi.zzb builder4 =
        (com.google.android.libraries.maps.lf.zzi.zzb) com.google.android.libraries.maps.lf.zzi.zzi_2.zzf();
      if (builder4.zzc_3) {
        builder4.zzb();
        builder4.zzc_3 = false;
      }
      com.google.android.libraries.maps.lf.zzi instance = (com.google.android.libraries.maps.lf.zzi) builder4.zzb_4;
      instance.zzb = levelProto2;
      instance.zza_5 |= 1;
      if (builder3.zzc_3) {
        builder3.zzb();
        builder3.zzc_3 = false;
      }
      com.google.android.libraries.maps.lf.zzi instance3 = (com.google.android.libraries.maps.lf.zzi) builder3.zzb_4;
      com.google.android.libraries.maps.lf.zzi buildPartial = (com.google.android.libraries.maps.lf.zzi) builder4.zze();
      if (buildPartial == null) {
        throw new NullPointerException();
      }
      instance3.zzh = buildPartial;
      instance3.zza_5 |= 16384;
    }
    com.google.android.libraries.maps.lf.zzi.zza mode = this.zza.zzg();
    if (mode != null) {
      if (builder3.zzc_3) {
        builder3.zzb();
        builder3.zzc_3 = false;
      }
      com.google.android.libraries.maps.lf.zzi instance4 = (com.google.android.libraries.maps.lf.zzi) builder3.zzb_4;
      instance4.zze = mode.getNumber();
      instance4.zza_5 |= 128;
    }
    builder3.zza(this.zza.zzh());
    if (builder2.zzc_3) {
      builder2.zzb();
      builder2.zzc_3 = false;
    }
    com.google.android.libraries.maps.le.zzk instance5 = (com.google.android.libraries.maps.le.zzk) builder2.zzb_4;
    com.google.android.libraries.maps.lf.zzi buildPartial2 = (com.google.android.libraries.maps.lf.zzi) builder3.zze();
    if (buildPartial2 == null) {
      throw new NullPointerException();
    }
    // Bit 32 is the same bit the search tested, so this layer still matches the search on a later
    // call.
    instance5.zzg = buildPartial2;
    instance5.zza_5 |= 32;
    builder.zza(i, builder2);
  }
}
