package com.google.android.libraries.maps.fi;

import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Completes pending requirements later when {@link #zzb()} is called.
 */
public final class zzx implements com.google.android.libraries.maps.fa.zze<String> {

  /** Cookie that indicates the requirement is satisfied. */
  private static final com.google.android.libraries.maps.fa.zza<String> zza_6 =
      com.google.android.libraries.maps.fa.zza.zza(
          "ZwiebackCookieRequirementSatisfied",
          Boolean.TRUE.toString());

  /** Cookie that indicates request cannot be started yet. */
  private static final com.google.android.libraries.maps.fa.zza<String> zzb =
      com.google.android.libraries.maps.fa.zza.zza(
          "ZwiebackCookieRequirementSatisfied",
          Boolean.FALSE.toString());

  /** Pending requests waiting to be satisfied. */
  private final List<zzat<com.google.android.libraries.maps.fa.zza<String>>> zzc =
      new ArrayList<>();

  /** Reference to the underlying cookie source. */
  private final com.google.android.libraries.maps.eq.zzc zzd;

  /** Indicates that the underlying source has started. */
  private final AtomicBoolean zze = new AtomicBoolean(false);

  /** Number of satisfied requirements that have not been released yet. */
  private final AtomicInteger zzf = new AtomicInteger(0);

  public zzx(com.google.android.libraries.maps.eq.zzc cookieSource) {
    this.zzd = cookieSource;
  }

  /** Starts the underlying cookie source if not already started and returns the current marker. */
  private final synchronized com.google.android.libraries.maps.fa.zza<String> zzc() {
    if (!zze.getAndSet(true)) {
      zzd.zza();
    }

    // Satisfied when the cookie source has a cookie or nothing is outstanding.
    if (zzd.zzb() || zzf.get() == 0) {
      return zza_6;
    }

    return zzb;
  }

  @Override
  public final synchronized zzae<com.google.android.libraries.maps.fa.zza<String>> zza() {
    com.google.android.libraries.maps.jj.zzb<com.google.android.libraries.maps.fa.zza<String>> promise = new zzat<>();

    com.google.android.libraries.maps.fa.zza<String> cookie = zzc();
    // A satisfied marker counts as one outstanding requirement until zzb() releases it. Otherwise
    // the promise waits in the pending list in arrival order.
    if (Boolean.parseBoolean(cookie.zzb())) {
      zzf.incrementAndGet();
      promise.zzb(cookie);
    } else {
      ((List) zzc).add(promise);
    }

    return promise;
  }

  /**
   * Releases one satisfied requirement and satisfies the next pending one, or all pending ones
   * once the cookie source has a cookie.
   */
  public final synchronized void zzb() {
    // Each call should pair with an earlier satisfied result. Without one, the count drops below
    // zero.
    zzf.decrementAndGet();

    // Cookie source has a cookie, satisfy everything that is pending.
    if (zzd.zzb()) {
      for (zzat<com.google.android.libraries.maps.fa.zza<String>> marker : zzc) {
        marker.zzb(zza_6);
        zzf.incrementAndGet();
      }
      // Cleared after the loop, because removing entries inside the for-each would throw
      // ConcurrentModificationException.
      zzc.clear();
      return;
    }

    // Without a cookie, pending promises are released one per call, oldest first, so the count
    // stays the same. With a count of 1 and two pending, one call leaves a count of 1 and one
    // pending.
    if (!zzc.isEmpty()) {
      zzc.get(0).zzb(zza_6);
      zzc.remove(0);
      zzf.incrementAndGet();
    }
  }
}
