package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzdw;

/** Passes user events to each of its enabled dispatchers. */
public final class CompositeEventSink implements zzs {
  /** Sinks used to dispatch event payloads. */
  private final zzdw<EventQueueBase> sinks;

  public CompositeEventSink(EventQueueBase cacheSink, EventQueueBase requestQueueBase) {
    // The order is reversed from the constructor, so requestQueueBase is dispatched before
    // cacheSink.
    sinks = zzdw.zza(2, new Object[] {requestQueueBase, cacheSink});
  }

  /** Dispatches user events to enabled, ordered sinks. */
  @Override
  public final void zza(
      com.google.android.libraries.maps.eg.zza account,
      com.google.android.libraries.maps.gi.zzb event) {
    zzae.zzb(!com.google.android.libraries.maps.eg.zza.zza.equals(account));
    for (EventQueueBase sink : sinks) {
      // Every enabled sink gets the same priority: HIGH when zzg() is true, otherwise LOWEST.
      zzp priority = event.zzg() ? zzp.HIGH : zzp.LOWEST;
      if (sink.isEnabled()) {
        sink.dispatch(account, event, priority);
      }
    }
  }
}
