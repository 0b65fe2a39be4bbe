package com.google.android.libraries.maps.cj;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.go.zzam;
import com.google.android.libraries.maps.ij.zzad;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzbe;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.jj.zzaj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queues tile requests, groups them into batches and sends a batch once it is full or once its
 * delay has passed. Requests for the same tile key are sent once and are all notified of the
 * result.
 */
public final class zzi {
  /**
   * Throws when the batch holds no requests.
   */
  public static zzak zza(zzm batch) {
    List<zzr> tiles = batch.zzb();
    zzae.zza(!tiles.isEmpty(), "No tile requests found in the batch.");
    // The tile type of the first request is used for the whole batch.
    return tiles.get(0).zza;
  }
  private List<zzr> zzh;
  private final zzb zze;
  public final zzaj zzb;
  private final com.google.android.libraries.maps.ey.zzg<com.google.android.libraries.maps.le.zzr, com.google.android.libraries.maps.le.zzy> zzf;
  public final zzbe<zzam> zza_6 = new zzbe(new ConcurrentHashMap());
  public final com.google.android.libraries.maps.gn.zza zzc;
  private final AtomicInteger zzd = new AtomicInteger(0);
  private final Map<zzad<zzak, zzbl>, List<zzr>>
      zzg = new HashMap();

  /**
   * This lock guards zzg and zzh, which the delayed flush task zzk also uses while holding the
   * same lock.
   */
  public final synchronized void zza(final zzr request) {
    List<zzr> currentBackgroundList = zzg.get(request.zza());

    boolean isFirstRequestOfTile = false;
    if (currentBackgroundList == null || currentBackgroundList.isEmpty()) {
      List<zzr> arrayList = new ArrayList<>();
      arrayList.add(request);
      zzg.put(request.zza(), arrayList);
      isFirstRequestOfTile = true;
    } else {
      currentBackgroundList.add(request);
    }

    // Only the first request for a tile key joins a batch. Later ones just wait in zzg and get the
    // same result when the key is taken.
    if (!isFirstRequestOfTile) {
        return;
    }

    // When the config rejects this request for the current batch, that batch is sent first and a
    // new one is started.
    if (!zze.zza(zzh, request)) {
      zza(zzh);
      zza();
    }

    zzh.add(request);
    // The delayed flush is scheduled only for a batch's first request. A maximum size of 1 is sent
    // at once by the check below.
    if (zzh.size() == 1 && zze.zza().zza > 1) {
      // The task holds this exact list. If the batch is sent early, the list is cleared and the
      // task then finds it empty and sends nothing.
      final List<zzr> scheduledBatch = zzh;
      com.google.android.libraries.maps.fv.zzn.zza(
          zzb.zza(
              new zzk(this, scheduledBatch),
              zze.zza().zzb,
              TimeUnit.MILLISECONDS),
          zzb);
    }

    // Adding to the batch might have reached the max size. If so, flush immediately.
    if (zze.zza().zza == zzh.size()) {
      zza(zzh);
      zza();
    }
  }

  /**
   * Removes and returns the pending requests of the given tile key. Throws if none are pending.
   */
  public final synchronized List<zzr> zza(zzad<zzak, zzbl> tileKey) {
    List<zzr> taken = zzg.get(tileKey);
    // Throws if nothing is pending for the key.
    taken.getClass();
    zzg.remove(tileKey);
    return taken;
  }

  private final void zza() {
    // Clearing also empties the list still held by a scheduled flush task.
    zzh.clear();
    List<zzr> newBatch = new ArrayList<>();
    // Requests added later go to a new list, never to the one a pending task holds.
    zzh = newBatch;
  }

  /** Propagates an error to all requests of the given batch. */
  public final void zza(zzm batch, com.google.android.libraries.maps.ey.zzo error) {
    for (zzr request : batch.zzb()) {
      // Every request waiting on the same key gets the error, not only the one that was batched.
      List<zzr> taken = zza(request.zza());

      for (zzr taker : taken) {
        taker.zzd.zza(error);
      }
    }
  }

  public zzi(
      zzaj executorService,
      com.google.android.libraries.maps.ey.zzg<com.google.android.libraries.maps.le.zzr, com.google.android.libraries.maps.le.zzy> dataSource,
      zzb config,
      com.google.android.libraries.maps.ex.zze eventListener,
      com.google.android.libraries.maps.gn.zza eventLogger) {
    this.zzh = new ArrayList<>();
    this.zzb = executorService;
    this.zzf = dataSource;
    // The listener is registered on the data source once, when the batcher is built.
    this.zzf.zza().zza(eventListener);
    this.zze = config;
    this.zzc = eventLogger;
  }

  public final void zza(List<zzr> tiles) {
    if (!tiles.isEmpty()) {
      final zzm batch = zze.zza(zzcv.zza(tiles));
      // This counts every batch, including those that fail below and are never sent.
      zzd.incrementAndGet();

      final com.google.android.libraries.maps.le.zzr requestProto;
      // If the batch cannot be built into a request, all its waiters fail with zzo.zzn and the
      // failure is logged and counted. Nothing is sent.
      try {
        requestProto = batch.zza();
      } catch (IllegalArgumentException e) {
        final com.google.android.libraries.maps.ey.zzo error = com.google.android.libraries.maps.ey.zzo.zzn;
        zza(batch, error);
        com.google.android.libraries.maps.cg.zza.zza(zzc, zza(batch), error.zza());
        zza_6.zza(error.zza(), 1);
        return;
      }

      try {
        // The result and any error arrive later through zzn, on executor zzb.
        zzf.zzb().zza(requestProto, new zzn(this, batch), zzb);
      } catch (IllegalArgumentException e) {
        final com.google.android.libraries.maps.ey.zzo error = com.google.android.libraries.maps.ey.zzo.zza(e);
        zza(batch, error);
        com.google.android.libraries.maps.cg.zza.zza(zzc, zza(batch), error.zza());
        zza_6.zza(error.zza(), 1);
      }
    }
  }
}
