/*
 * Holds a timestamp, an optional zzac and an optional label, and writes them into a zzgx builder
 * that subclasses extend by overriding zza(zzgx.zza) and calling up to it. zze() starts a builder
 * from zzgx.zzt, runs that override chain, checks the flag that only zza here sets, and clears it
 * for the next build.
 */
package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jb.zzn;
import com.google.android.libraries.maps.jb.zzs;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzgx;

public final class zza extends zzc {
  private final com.google.android.libraries.maps.ml.zze zza;
  private final com.google.android.libraries.maps.jb.zzf zzb;
  private final zzs zzc;

  /**
   * Sets each non-null value with its own bit in zza: type as its number with bit 1, veParams with
   * bit 2 and metadata with bit 4. A null value leaves both the field and its bit as they were in
   * the seeded builder.
   */
  private final synchronized void zza(com.google.android.libraries.maps.jb.zzh.zza builder) {
    com.google.android.libraries.maps.ml.zze type = this.zza;
    if (type != null) {
      type.getClass();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzh details = (com.google.android.libraries.maps.jb.zzh) builder.zzb_4;
      details.zzb = type.getNumber();
      details.zza |= 1;
    }
    com.google.android.libraries.maps.jb.zzf veParams = this.zzb;
    if (veParams != null) {
      veParams.getClass();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzh details = (com.google.android.libraries.maps.jb.zzh) builder.zzb_4;
      details.zzc = veParams;
      details.zza |= 2;
    }
    zzs metadata = this.zzc;
    if (metadata != null) {
      metadata.getClass();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzh details = (com.google.android.libraries.maps.jb.zzh) builder.zzb_4;
      details.zzd = metadata;
      details.zza |= 4;
    }
  }

  @Override
  public final synchronized void zza(zzn.zza builder) {
    super.zza(builder);
    // Reads the details that super.zza just stored, falling back to zzh.zzl, so the fields zzc set
    // there, such as zzh_2 with bit 0x80, are kept while the three values are added.
    com.google.android.libraries.maps.jb.zzh details = ((zzn) builder.zzb_4).zze;
    if (details == null) {
      details = com.google.android.libraries.maps.jb.zzh.zzl;
    }
    zzau.zza copy = (zzau.zza) details.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    copy.zza(details);
    com.google.android.libraries.maps.jb.zzh.zza detailsBuilder = (com.google.android.libraries.maps.jb.zzh.zza) copy;
    zza(detailsBuilder);
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzn message = (zzn) builder.zzb_4;
    com.google.android.libraries.maps.jb.zzh builtDetails = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zze();
    builtDetails.getClass();
    message.zze = builtDetails;
    message.zza |= 0x40;
  }

  @Override
  public final synchronized void zza(zzgx.zza builder) {
    super.zza(builder);
    // zzd() seeds the builder from the zzac stored on zzb, so its fields are kept and only zze is
    // added. super.zza has already put that plain zzac into message.zzd, and the lines below
    // overwrite it.
    zzau.zza veMessageBuilder = zzd();
    int number = com.google.android.libraries.maps.iz.zzg.zzd.zza;
    if (veMessageBuilder.zzc_3) {
      veMessageBuilder.zzb();
      veMessageBuilder.zzc_3 = false;
    }
    zzac veMessage = (zzac) veMessageBuilder.zzb_4;
    veMessage.zza |= 0x40;
    veMessage.zze = number;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzgx message = (zzgx) builder.zzb_4;
    zzac builtVeMessage = (zzac) veMessageBuilder.zze();
    builtVeMessage.getClass();
    message.zzd = builtVeMessage;
    message.zza |= 4;
  }

  public zza(com.google.android.libraries.maps.hj.zza clock, com.google.android.libraries.maps.ml.zze type,
      com.google.android.libraries.maps.jb.zzf veParams, zzs metadata,
      zzaa<com.google.android.libraries.maps.jb.zzg> activation) {
    // The timestamp comes from clock.zze() once, at construction, so every zzgx built from this
    // object carries the same zzb value.
    super(clock.zze(), activation, (byte) 0);
    this.zza = type;
    this.zzb = veParams;
    this.zzc = metadata;
  }
}
