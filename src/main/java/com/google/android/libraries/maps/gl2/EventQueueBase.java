package com.google.android.libraries.maps.gl2;

import com.google.android.libraries.maps.il.zzcn;
import com.google.android.libraries.maps.il.zzdb;
import com.google.android.libraries.maps.il.zzdd;
import com.google.android.libraries.maps.il.zzde;
import com.google.android.libraries.maps.il.zzdf;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Common code shared by queue-backed event dispatchers. */
public abstract class EventQueueBase {
  private final zzdd<zzp, EventQueue> queues;
  private final com.google.android.libraries.maps.bd.zza account;

  public EventQueueBase(com.google.android.libraries.maps.bd.zza account) {
    new ConcurrentHashMap<>();
    // One queue per priority level.
    zzdf<zzp, EventQueue> builder = new zzdf<>();
    // Every zzp value gets its own queue, so queueFor finds one for any non-null priority.
    for (zzp priority : zzp.values()) {
      builder.zza(priority, new EventQueue());
    }
    queues = builder.zza();
    this.account = account;
  }

  /** Gets the event queue matching given priority level. */
  private final EventQueue queueFor(zzp priority) {
    EventQueue queue = queues.get(priority);
    // Throws NullPointerException if no queue is mapped for the priority.
    queue.getClass();
    return queue;
  }

  public final com.google.android.libraries.maps.eg.zza getAccount() {
    return account.zzb();
  }

  /** Drains any events enqueued in queue into the queue of the given priority. */
  public final void drainInto(EventQueue queue, zzp priority) {
    EventQueue newQueue = queueFor(priority);
    zzde<String, com.google.android.libraries.maps.gi.zzb> removedEvents =
        new zzde<>();
    // Each event keeps its tag when it moves. The source queues are emptied, but their tag entries
    // stay in the map.
    for (String tag : queue.queues.keySet()) {
      ConcurrentLinkedQueue<com.google.android.libraries.maps.gi.zzb> queuedEvents =
          queue.queues.get(tag);
      // poll stops at the first empty read, so events added during the drain may stay behind.
      for (com.google.android.libraries.maps.gi.zzb event = queuedEvents.poll();
          event != null;
          event = queuedEvents.poll()) {
        removedEvents.zza(tag, event);
      }
    }

    Iterator iterator = ((zzcn) ((zzdb) removedEvents.zza()).zzm()).iterator();
    while (iterator.hasNext()) {
      Map.Entry removedEntry = (Map.Entry) iterator.next();
      newQueue.add(
          (String) removedEntry.getKey(),
          (com.google.android.libraries.maps.gi.zzb) removedEntry.getValue());
    }
  }

  /** Enqueues an event into queue matching given priority level. */
  public final void enqueue(
      com.google.android.libraries.maps.eg.zza account,
      com.google.android.libraries.maps.gi.zzb event,
      zzp priority) {
    com.google.android.libraries.maps.eg.zza.zza(account);
    // Every dispatched event goes under the empty tag, whatever its account.
    queueFor(priority).add("", event);
  }

  /** Handles incoming payload and deliver to underlying event receiver. */
  public abstract void handle(EventBatch batch);

  /** Queues event delivery to be completed in the future. */
  public abstract void dispatch(
      com.google.android.libraries.maps.eg.zza account,
      com.google.android.libraries.maps.gi.zzb event,
      zzp priority);

  /** Indicates if event sink should be invoked. */
  public abstract boolean isEnabled();
}
