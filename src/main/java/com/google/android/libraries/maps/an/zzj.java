/*
 * Builder contract: three setters return the builder for chaining, and the no-argument zza()
 * produces the finished zzg.
 */
package com.google.android.libraries.maps.an;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.maps.il.zzcv;

abstract class zzj {
  public zzj() {
  }

  public abstract zzg zza();

  public abstract zzj zza(Fragment fragment);

  public abstract zzj zza(zze fragmentTag);

  public abstract zzj zza(
      zzcv<zzf> fragmentSearchTags);
}
