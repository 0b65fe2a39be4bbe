package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzgx;

public class zzb {
  private zzac zzb_4;
  private String zzc;
  private boolean zzd = false;
  private final long zza_6;

  public final synchronized long zza() {
    return this.zza_6;
  }

  @Deprecated
  public final synchronized void zza(zzac veMessage) {
    this.zzb_4 = veMessage;
  }

  /**
   * The timestamp and bit 1 are always set. The zzac goes to zzd with bit 4, and the label goes to
   * zzc with bit 2, only when each is non-null, so an unset value leaves its bit clear.
   */
  public synchronized void zza(zzgx.zza builder) {
    this.zzd = true;
    long timestamp = this.zza_6;
    // make sure the builder owns its message before it is changed
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzgx message = (zzgx) builder.zzb_4;
    message.zza = 1 | message.zza;
    message.zzb = timestamp;
    zzac veMessage = this.zzb_4;
    if (veMessage != null) {
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzgx message2 = (zzgx) builder.zzb_4;
      veMessage.getClass();
      message2.zzd = veMessage;
      message2.zza |= 4;
    }
    String label = this.zzc;
    if (label != null) {
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzgx message3 = (zzgx) builder.zzb_4;
      label.getClass();
      message3.zza |= 2;
      message3.zzc = label;
    }
  }

  public final synchronized void zza(String label) {
    this.zzc = label;
  }

  public zzb(long timestamp) {
    this.zza_6 = timestamp;
  }

  /**
   * Unlike zza(), this is not final. zze overrides it to subtract an offset, while zza() keeps
   * returning the raw value.
   */
  public synchronized long zzb() {
    return this.zza_6;
  }

  public final synchronized zzac zzc() {
    return this.zzb_4;
  }

  /**
   * Returns a builder seeded from the stored zzac through NEW_BUILDER and zza(veMessage). With
   * nothing stored, it starts from zzac.zzl.
   */
  public final synchronized zzac.zza zzd() {
    zzac veMessage = this.zzb_4;
    if (veMessage != null) {
      zzau.zza builder = (zzau.zza) veMessage.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
      builder.zza(veMessage);
      return (zzac.zza) builder;
    }
    return (zzac.zza) zzac.zzl.zzf();
  }

  public final synchronized zzgx zze() {
    zzgx.zza builder = (zzgx.zza) zzgx.zzt.zzf();
    zza(builder);
    // The flag is true only if the override chain reached zza in this class, since subclass
    // overrides get there only through super.zza.
    zzae.zzb(this.zzd);
    this.zzd = false;
    return (zzgx) builder.zze();
  }

  public final synchronized String zzf() {
    return this.zzc;
  }

  public boolean zzg() {
    return false;
  }
}
