/*
 * Read-only accessors for a fragment, its zze tag and its zzf search tags, implemented by zzb.
 */
package com.google.android.libraries.maps.an;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.maps.il.zzcv;

abstract class zzg {
  public zzg() {
  }

  public abstract Fragment zza();

  public abstract zze zzb();

  public abstract zzcv<zzf> zzc();
}
