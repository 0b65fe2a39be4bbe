package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.ml.zzbs;

import java.util.concurrent.TimeUnit;

/** Simple wrapper around data types used to store events while they are being batched. */
public final class EventStore {
  public final com.google.android.libraries.maps.hj.zza clock;
  public final com.google.android.libraries.maps.nf.zza<zzbs> flags;
  public final zzc database;
  public final EventQueue queue;

  public EventStore(
      com.google.android.libraries.maps.hj.zza clock,
      com.google.android.libraries.maps.nf.zza<zzbs> flags,
      zzc database) {
    this.clock = clock;
    this.flags = flags;
    this.database = database;
    this.queue = new EventQueue();
  }

  /**
   * Runs the query with the cutoff time (now minus the max event age) and the request size, and
   * adds the returned events to the queue.
   */
  public final void flushEvents(
      com.google.android.libraries.maps.fx.zza<Long, Long, zzcv<zzc.zza>> query) {
    zzal.UI_THREAD.zza(false);

    // This goes to the query as its second argument.
    long requestSize = flags.zza().zzd;
    // The flag is in minutes, e.g. 60 gives 3,600,000 ms, so the cutoff is one hour before now.
    long maxAge = TimeUnit.MINUTES.toMillis(flags.zza().zzc_3);
    long cutoffTime = clock.zzb() - maxAge;
    zzcv<zzc.zza> events = query.zza(cutoffTime, requestSize);
    for (zzc.zza collectedEvent : events) {
      // Each row is queued under the tag it carries, and drainInto keeps that tag.
      queue.add(collectedEvent.zza(), collectedEvent.zzb());
    }
    int flushSize = events.size();
  }
}
