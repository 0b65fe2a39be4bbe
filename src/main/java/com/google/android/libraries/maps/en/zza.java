/*
 * Wraps a zzar supplier so that its value is fetched on the first zza() call and cached for every
 * later call. A null supplier is rejected by requireNonNull in the factory.
 */
package com.google.android.libraries.maps.en;

import community.ComposeUtils;

import com.google.android.libraries.maps.ij.zzar;

import java.util.Objects;

public final class zza<T> implements com.google.android.libraries.maps.mo.zza<T> {
  private final zzar<T> zza;

  private transient volatile boolean zzb;

  private transient T zzc;

  /**
   * Returns a new instance that retrieves its value from the given {@code instanceSupplier} when
   * it is first requested.
   */
  public static <T> zza<T> zza(zzar<T> instanceSupplier) {
    return new zza<>(Objects.requireNonNull(instanceSupplier));
  }

  @Override
  public final T zza() {
    // zzb is volatile and written after zzc, so a thread that reads true also sees the cached
    // value. The second check inside the lock stops two racing threads from both calling the
    // supplier.
    if (!zzb) {
      synchronized (this) {
        if (!zzb) {
          zzc = zza.zza();
          zzb = true;
          return zzc;
        }
      }
    }
    return zzc;
  }

  private zza(zzar<T> supplier) {
    this.zza = supplier;
  }

  @Override
  public final String toString() {
    String s = String.valueOf(zza);
    // 18 is the combined length of "LazySingleton.of(" (17) and ")" (1), added to the supplier
    // text as the size hint.
    return ComposeUtils.joinStrings(s.length() + 18, "LazySingleton.of(", s, ")");
  }
}
