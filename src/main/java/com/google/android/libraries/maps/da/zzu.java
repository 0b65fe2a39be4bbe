/*
 * Holds shared mutable state: a fixed table of six thresholds, one int counter per threshold, a
 * list of zzbl and several timing and flag fields. zza(long) resets zzh to OFF and then reads
 * marker entries from the property store. It reads two keys once after zzm is set and four keys
 * otherwise.
 */
package com.google.android.libraries.maps.da;

import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.go.zzal;

import java.util.ArrayList;

public final class zzu {
  public final com.google.android.libraries.maps.hj.zza zze;
  private final com.google.android.libraries.maps.gn.zza zzo;
  public final com.google.android.libraries.maps.gk.zzb zzf;
  /**
   * Six ascending fractions; zzb and the length of zzc are both taken from this array, so adding
   * an entry grows both.
   */
  public static final float[] zza = new float[] {0.0f, 0.1f, 0.22f, 0.5f, 0.78f, 0.9f};
  public static final int zzb = zza.length;
  public final int[] zzc = new int[zzb];
  public final ArrayList<zzbl> zzd = new ArrayList<zzbl>();
  public long zzg = 0;
  public zzt zzh = zzt.OFF;
  public long zzi = 0;
  public long zzj = 0;
  public float zzk = 0.0f;
  public float zzl = 0.0f;
  public boolean zzm = false;
  public boolean zzn = false;

  public zzu(com.google.android.libraries.maps.hj.zza sink,
      com.google.android.libraries.maps.gn.zza propertyStore, com.google.android.libraries.maps.gk.zzb config) {
    this.zze = sink;
    this.zzo = propertyStore;
    this.zzf = config;
  }

  public final void zza(long timeMs) {
    com.google.android.libraries.maps.gm.zzh fastMarker;
    com.google.android.libraries.maps.gm.zzh mediumMarker;
    com.google.android.libraries.maps.gm.zzh slowMarker;
    com.google.android.libraries.maps.gm.zzh staleMarker;
    zzh = zzt.OFF;
    // The looked-up values are only read, not kept.
    if (zzm) {
      // Clearing the flag means the next call reads the four-key set again unless zzm is set once
      // more.
      zzm = false;
      fastMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zzg);
      staleMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zzh);
    } else {
      fastMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zzc);
      mediumMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zze);
      slowMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zzf);
      staleMarker = (com.google.android.libraries.maps.gm.zzh) zzo.zza(zzal.zzd);
    }
  }
}
