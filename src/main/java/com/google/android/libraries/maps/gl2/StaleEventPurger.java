/*
 * Computes a cutoff of now minus the configured max age in minutes. It then asks the database for
 * a key-to-integer map of entries older than that cutoff, and adds one new event per key to the
 * store's shared queue under that key.
 */
package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.fv.zzal;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Task that queues an event for each key the event cache reports for entries older than the max
 * event age.
 */
public final class StaleEventPurger implements Runnable {

  private final EventStore state;

  public StaleEventPurger(EventStore state) {
    this.state = state;
  }

  @Override
  public final void run() {
    EventStore state = this.state;
    zzal.UI_THREAD.zza(false);
    // For example, a clock reading of 1,000,000 ms with a max age of 5 minutes (300,000 ms) gives
    // a cutoff of 700,000.
    long cutoffTime =
        state.clock.zzb() - TimeUnit.MINUTES.toMillis(state.flags.zza().zzc_3);
    Iterator iterator = state.database.zza(cutoffTime).entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String key = (String) entry.getKey();
      int value = (Integer) entry.getValue();
      com.google.android.libraries.maps.in.zzk logger = com.google.android.libraries.maps.in.zzc.zza;
      key.equals("");
      logger.zzb();
      state.queue.add(key, new com.google.android.libraries.maps.gi.zzd(value, state.clock));
    }
  }
}
