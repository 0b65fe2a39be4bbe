/*
 * Replays a stored zzgx: each build starts from that message instead of from what zzb writes,
 * renews the timestamp if the message has one, and stamps the offset into its request if it has
 * one. zzb() reports the construction time minus the offset.
 */
package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.jb.zzn;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzgx;

public final class zze extends zzb {
  private final zzgx zzb;
  private final long zza;

  public zze(com.google.android.libraries.maps.hj.zza clock, zzgx message, long offset) {
    super(clock.zze());
    this.zzb = message;
    this.zza = offset;
  }

  @Override
  public final synchronized void zza(zzgx.zza builder) {
    // super.zza still has to run, because it sets the flag that zze() checks, even though the
    // contents it writes are thrown away just below.
    super.zza(builder);
    // replace the builder's contents with the stored message
    builder.zzb_4 = (zzau) builder.zzb_4.dynamicMethod(zzau.zzf.NEW_MUTABLE_INSTANCE, null, null);
    builder.zza(this.zzb);
    // Timestamp is restamped whenever the stored message carries one.
    if ((this.zzb.zza & 1) != 0) {
      long timestamp = zza();
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzgx message = (zzgx) builder.zzb_4;
      message.zza |= 1;
      message.zzb = timestamp;
    }
    zzgx stored = this.zzb;
    if ((stored.zza & 0x40) != 0) {
      zzn request = stored.zzg;
      zzn original = request == null ? zzn.zzo : request;
      // The stored request, or zzn.zzo when it is absent, seeds a builder that gains zzf set to
      // the offset with bit 0x80, and the result then replaces message.zzg.
      zzau.zza requestBuilder = (zzn.zza) zzn.zzo.zza(original);
      long offset = this.zza;
      if (requestBuilder.zzc_3) {
        requestBuilder.zzb();
        requestBuilder.zzc_3 = false;
      }
      zzn requestMessage = (zzn) requestBuilder.zzb_4;
      requestMessage.zza |= 0x80;
      requestMessage.zzf = offset;
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzgx message = (zzgx) builder.zzb_4;
      zzn builtRequest = (zzn) requestBuilder.zze();
      builtRequest.getClass();
      message.zzg = builtRequest;
      message.zza |= 0x40;
    }
  }

  @Override
  public final synchronized long zzb() {
    // For example, with a clock value of 5000 at construction and an offset of 1200, zzb() returns
    // 3800 while zza() still returns 5000.
    return zza() - this.zza;
  }
}
