/*
 * Adds view data to each zzc request build and tags the outer message's zzac with a fixed number.
 * The zzn overload runs after zzc has filled the request. It always sets a zzu view holding the
 * view id, optionally with one entry derived from veType. When viewInfo is set, it wraps it in a
 * zzx placed in the request's zzh details. The zzgx overload, after the whole super chain,
 * replaces zzgx.zzd with a zzac carrying iz.zzg.zzc.zza.
 */
package com.google.android.libraries.maps.request;

import com.google.android.libraries.maps.gh.zzan;
import com.google.android.libraries.maps.iz.zzaa;
import com.google.android.libraries.maps.iz.zzv;
import com.google.android.libraries.maps.jb.zzj;
import com.google.android.libraries.maps.jb.zzn;
import com.google.android.libraries.maps.jb.zzu;
import com.google.android.libraries.maps.jb.zzx;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.ml.zzgx;

public final class zzf extends zzc {
  private final zzaa zza;
  private final int zzc;
  private final zzj zzb;

  @Override
  public final synchronized void zza(zzn.zza builder) {
    super.zza(builder);
    // The view is built fresh on each call, so message.zzl is replaced rather than merged with any
    // earlier view.
    zzau.zza viewBuilder = (zzu.zza) zzu.zzd.zzf();
    int viewId = this.zzc;
    if (viewBuilder.zzc_3) {
      viewBuilder.zzb();
      viewBuilder.zzc_3 = false;
    }
    zzu view = (zzu) viewBuilder.zzb_4;
    view.zza |= 1;
    view.zzc = viewId;
    // With veType null, the view carries only zzc and bit 1. Otherwise exactly one entry from
    // zzan.zza(veType) is appended to its zzb list.
    zzaa veType = this.zza;
    if (veType != null) {
      zzv.zzb entry = zzan.zza(veType);
      if (viewBuilder.zzc_3) {
        viewBuilder.zzb();
        viewBuilder.zzc_3 = false;
      }
      zzu currentView = (zzu) viewBuilder.zzb_4;
      entry.getClass();
      zzbg<zzv.zzb> entries = currentView.zzb;
      if (!entries.zza()) {
        currentView.zzb = zzau.zza(entries);
      }
      currentView.zzb.add(entry);
    }
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzn message = (zzn) builder.zzb_4;
    zzu builtView = (zzu) viewBuilder.zze();
    builtView.getClass();
    message.zzl = builtView;
    message.zza |= 0x8000;
    // Only a non-null viewInfo changes the details. The builder is seeded from what zzc already
    // wrote there, such as zzh_2, and gains zzf with bit 0x10.
    if (this.zzb != null) {
      com.google.android.libraries.maps.jb.zzh details = ((zzn) builder.zzb_4).zze;
      if (details == null) {
        details = com.google.android.libraries.maps.jb.zzh.zzl;
      }
      zzau.zza copy = (zzau.zza) details.dynamicMethod(zzau.zzf.NEW_BUILDER, null, null);
      copy.zza(details);
      zzau.zza detailsBuilder = (com.google.android.libraries.maps.jb.zzh.zza) copy;
      zzau.zza viewInfoBuilder = (zzx.zza) zzx.zzc.zzf();
      zzj viewInfo = this.zzb;
      viewInfo.getClass();
      if (viewInfoBuilder.zzc_3) {
        viewInfoBuilder.zzb();
        viewInfoBuilder.zzc_3 = false;
      }
      zzx viewInfoMessage = (zzx) viewInfoBuilder.zzb_4;
      viewInfoMessage.zzb = viewInfo;
      viewInfoMessage.zza |= 8;
      if (detailsBuilder.zzc_3) {
        detailsBuilder.zzb();
        detailsBuilder.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzh detailsMessage = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zzb_4;
      zzx builtViewInfo = (zzx) viewInfoBuilder.zze();
      builtViewInfo.getClass();
      detailsMessage.zzf = builtViewInfo;
      detailsMessage.zza |= 0x10;
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      zzn result = (zzn) builder.zzb_4;
      com.google.android.libraries.maps.jb.zzh builtDetails = (com.google.android.libraries.maps.jb.zzh) detailsBuilder.zze();
      builtDetails.getClass();
      result.zze = builtDetails;
      result.zza |= 0x40;
    }
  }

  @Override
  public final synchronized void zza(zzgx.zza builder) {
    super.zza(builder);
    // Overwrites the zzd that zzb.zza set with a zzac built from a builder seeded from the stored
    // one, which also carries zze and bit 0x40.
    zzau.zza veMessageBuilder = zzd();
    int number = com.google.android.libraries.maps.iz.zzg.zzc.zza;
    if (veMessageBuilder.zzc_3) {
      veMessageBuilder.zzb();
      veMessageBuilder.zzc_3 = false;
    }
    zzac veMessage = (zzac) veMessageBuilder.zzb_4;
    veMessage.zza |= 0x40;
    veMessage.zze = number;
    zzac builtVeMessage = (zzac) veMessageBuilder.zze();
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzgx message = (zzgx) builder.zzb_4;
    builtVeMessage.getClass();
    message.zzd = builtVeMessage;
    message.zza |= 4;
  }

  public zzf(int viewId, com.google.android.libraries.maps.hj.zza clock, zzaa veType,
      com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.jb.zzg> activation, zzj viewInfo) {
    // The timestamp is read from clock.zze() once, so every zzgx built from this object carries
    // the same zzb value.
    super(clock.zze(), activation, (byte) 0);
    this.zza = veType;
    this.zzc = viewId;
    this.zzb = viewInfo;
  }
}
