/*
 * Exposes a string that becomes readable once an internal future completes. When the result is
 * ready it is wrapped with zzaa.zzb; otherwise the shared fallback value from ij.zzb is returned.
 */
package com.google.android.libraries.maps.ai;

import com.google.android.libraries.maps.gn.zzb;
import com.google.android.libraries.maps.ij.zzaa;
import com.google.android.libraries.maps.jj.zzat;

import java.util.concurrent.ExecutionException;

/**
 * A wrapper class for a string that may not be ready to be read yet.
 */
public final class zza {

  private final zzat<String> zza_6 = new zzat<>();

  public final zzaa<String> zza() {
    zzb ignored = com.google.android.libraries.maps.ft.zza.zza;
    try {
      // A pending or cancelled future returns the fallback without blocking on get, and a failed
      // or interrupted get returns that same fallback.
      return this.zza_6.isDone() && !this.zza_6.isCancelled()
          ? zzaa.zzb((String) this.zza_6.get())
          : (zzaa<String>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    } catch (ExecutionException e) {
      return (zzaa<String>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    } catch (InterruptedException e) {
      return (zzaa<String>) (zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    }
  }
}
