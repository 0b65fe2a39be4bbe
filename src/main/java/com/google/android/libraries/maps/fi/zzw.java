/*
 * Builds zzp instances from thirteen injected providers plus a request passed on each call. The
 * constructor stores each provider after checking that it is non-null. zza(request) calls zza() on
 * every provider, checks each result and the request, and passes all fourteen to the zzp
 * constructor in order. The null checks number the arguments 1 to 14 in constructor order, so the
 * index in an error shows which one was missing.
 */
package com.google.android.libraries.maps.fi;

import util.StringConcat;

import com.google.android.libraries.maps.ij.zzaa;

import java.util.concurrent.Executor;

public final class zzw {
  /**
   * Providers are kept rather than their values, so every zza(request) call queries them again.
   */
  private final com.google.android.libraries.maps.nf.zza<zzj> zza;

  private final com.google.android.libraries.maps.nf.zza<zzl> zzb;

  private final com.google.android.libraries.maps.nf.zza<zza> zzc;

  private final com.google.android.libraries.maps.nf.zza<zze> zzd;

  private final com.google.android.libraries.maps.nf.zza<zzh> zze;

  private final com.google.android.libraries.maps.nf.zza<zzx> zzf;

  private final com.google.android.libraries.maps.nf.zza<zzv> zzg;

  private final com.google.android.libraries.maps.nf.zza<zzn> zzh;

  private final com.google.android.libraries.maps.nf.zza<zzg> zzi;

  private final com.google.android.libraries.maps.nf.zza<zzf> zzj;

  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.hj.zza> zzk;

  private final com.google.android.libraries.maps.nf.zza<zzaa<com.google.android.libraries.maps.gn.zzd>> zzl;

  private final com.google.android.libraries.maps.nf.zza<Executor> zzm;

  /**
   * Arguments are evaluated left to right, so the lowest-indexed null is the one reported. For
   * example, if only zzg's provider yields null, the exception names index 7 and zzp is never
   * constructed.
   */
  public final zzp zza(com.google.android.libraries.maps.fa.zzd request) {
    return new zzp(zza(zza.zza(), 1), zza(zzb.zza(), 2), zza(zzc.zza(), 3), zza(zzd.zza(), 4), zza(zze.zza(), 5), zza(zzf.zza(), 6), zza(zzg.zza(), 7), zza(zzh.zza(), 8), zza(zzi.zza(), 9), zza(zzj.zza(), 10), zza(zzk.zza(), 11), zza(zzl.zza(), 12), zza(zzm.zza(), 13), zza(request, 14));
  }

  /**
   * Returns its argument unchanged when it is non-null, so checks can sit inline inside
   * constructor calls and assignments.
   */
  private static <T> T zza(T value, int index) {
    if (value == null) {
      // The index points to a position in the constructor or zzp argument list, and the request is
      // always 14.
      throw new NullPointerException(StringConcat.appendSized(93, "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
    }
    return value;
  }

  public zzw(com.google.android.libraries.maps.nf.zza<zzj> pageProvider, com.google.android.libraries.maps.nf.zza<zzl> cacheProvider, com.google.android.libraries.maps.nf.zza<zza> entryProvider, com.google.android.libraries.maps.nf.zza<zze> loaderProvider, com.google.android.libraries.maps.nf.zza<zzh> pagesProvider, com.google.android.libraries.maps.nf.zza<zzx> cookieProviderRef, com.google.android.libraries.maps.nf.zza<zzv> sessionProvider, com.google.android.libraries.maps.nf.zza<zzn> tokenProviderRef, com.google.android.libraries.maps.nf.zza<zzg> listenerProviderRef, com.google.android.libraries.maps.nf.zza<zzf> clientProvider, com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.hj.zza> configProvider, com.google.android.libraries.maps.nf.zza<zzaa<com.google.android.libraries.maps.gn.zzd>> responseProvider, com.google.android.libraries.maps.nf.zza<Executor> executorProvider) {
    this.zza = zza(pageProvider, 1);
    this.zzb = zza(cacheProvider, 2);
    this.zzc = zza(entryProvider, 3);
    this.zzd = zza(loaderProvider, 4);
    this.zze = zza(pagesProvider, 5);
    this.zzf = zza(cookieProviderRef, 6);
    this.zzg = zza(sessionProvider, 7);
    this.zzh = zza(tokenProviderRef, 8);
    this.zzi = zza(listenerProviderRef, 9);
    this.zzj = zza(clientProvider, 10);
    this.zzk = zza(configProvider, 11);
    this.zzl = zza(responseProvider, 12);
    this.zzm = zza(executorProvider, 13);
  }
}
