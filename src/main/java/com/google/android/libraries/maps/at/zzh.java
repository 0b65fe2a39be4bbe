/*
 * Builds the replacement snapshot for zzf's compare-and-set loop: it copies the input into a new
 * builder, builds a fresh nested message holding the observer's Boolean, attaches it, and returns
 * the built copy.
 */
package com.google.android.libraries.maps.at;

import com.google.android.libraries.maps.ij.zzs;
import com.google.android.libraries.maps.jb.zzd;
import com.google.android.libraries.maps.lv.zzau;

final class zzh implements zzs {

  private final com.google.android.libraries.maps.ho.zzg zza;

  public zzh(com.google.android.libraries.maps.ho.zzg observer) {
    this.zza = observer;
  }

  // Returns a copy of the snapshot whose nested message holds the observer's current Boolean.
  @Override
  public final Object zza(Object input) {
    com.google.android.libraries.maps.ho.zzg observer = this.zza;
    zzd snapshot = (zzd) input;
    zzau.zza copyBuilder = (zzau.zza) snapshot.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
    copyBuilder.zza(snapshot);
    zzau.zza builder = (zzd.zzc) copyBuilder;
    zzau.zza nestedBuilder = (zzd.zzd_2.zza) zzd.zzd_2.zzc.zzf();
    Boolean value = (Boolean) observer.zzc();
    // Throws NullPointerException if the observer has no value, before anything is written.
    value.getClass();
    boolean enabled = value;
    // Whenever zzc_3 is set, zzb() runs and clears the flag before the first write, so writes go
    // to the instance zzb() prepared.
    if (nestedBuilder.zzc_3) {
      nestedBuilder.zzb();
      nestedBuilder.zzc_3 = false;
    }
    zzd.zzd_2 nestedMessage = (zzd.zzd_2) nestedBuilder.zzb_4;
    // Bit 1 of zza marks zzb as set.
    nestedMessage.zza |= 1;
    nestedMessage.zzb = enabled;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzd message = (zzd) builder.zzb_4;
    zzd.zzd_2 nested = (zzd.zzd_2) nestedBuilder.zze();
    nested.getClass();
    message.zzc = nested;
    // Bit 0x10 of zza_5 marks the nested message zzc as present.
    message.zza_5 |= 0x10;
    return (zzd) builder.zze();
  }
}
