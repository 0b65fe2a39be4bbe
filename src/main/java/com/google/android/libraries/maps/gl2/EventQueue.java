/*
 * Keeps events in one concurrent queue per tag. The map and the queues are both concurrent, so
 * threads can add events and drain them at the same time without locking.
 */
package com.google.android.libraries.maps.gl2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/** Event queues keyed by tag. */
final class EventQueue {
  /** Events keyed by tag. */
  public final ConcurrentMap<String, ConcurrentLinkedQueue<com.google.android.libraries.maps.gi.zzb>>
      queues = new ConcurrentHashMap<>();

  public EventQueue() {}

  /** Adds an event to the queue. */
  public final void add(String tag, com.google.android.libraries.maps.gi.zzb event) {
    ConcurrentLinkedQueue<com.google.android.libraries.maps.gi.zzb> queue = queues.get(tag);
    if (queue == null) {
      queue = new ConcurrentLinkedQueue<>();
      // If another thread installs a queue for this tag between the get and this call, putIfAbsent
      // returns that queue and the new one is dropped, so no event lands in an orphaned queue.
      ConcurrentLinkedQueue<com.google.android.libraries.maps.gi.zzb> oldQueue =
          queues.putIfAbsent(tag, queue);
      if (oldQueue != null) {
        queue = oldQueue;
      }
    }
    queue.add(event);
  }
}
