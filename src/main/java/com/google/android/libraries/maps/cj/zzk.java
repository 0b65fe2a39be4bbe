/*
 * Delayed flush task: sends the batch list it was given, unless that list was already emptied by
 * an earlier flush.
 */
package com.google.android.libraries.maps.cj;

import java.util.List;

final class zzk implements Runnable {

  private final zzi zza;
  private final List zzb;

  @Override
  public final void run() {
    zzi batcher = zza;
    List requests = zzb;
    synchronized (batcher) {
      if (!requests.isEmpty()) {
        batcher.zza(requests);
        requests.clear();
      }
    }
  }

  public zzk(zzi batcher, List requests) {
    this.zza = batcher;
    this.zzb = requests;
  }
}
