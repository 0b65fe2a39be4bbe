package com.google.android.libraries.maps.eventbus;

import com.google.android.libraries.maps.il.zzdx;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores the objects that were posted for produced types.
 *
 * <p>When an object of a produced type is posted to the event bus it is stored for that type, and
 * handlers registered later for the type receive it.
 */
public final class ProducerRegistry {
  private final EventBusImpl eventBus;
  /**
   * Holds one object per type; a later post of a produced type replaces the earlier one.
   */
  private final Map<Class<?>, Object> producers = new HashMap<>();

  public ProducerRegistry(EventBusImpl eventBus) {
    this.eventBus = eventBus;
  }

  /** Dispatches the stored object of each handler's type, if any, to that handler. */
  public synchronized void dispatchToProducers(zzdx<Class<?>, EventHandler> handlers) {
    // Entries are handed to dispatch, so handlers on the current thread are only queued and run
    // once the bus drains the queue.
    for (Map.Entry<Class<?>, EventHandler> entry : handlers.zzm()) {
      Object producer = producers.get(entry.getKey());
      if (producer != null) {
        // A handler registered for a produced type receives the last stored object immediately, as
        // if it had been posted again.
        eventBus.dispatch(producer, entry.getValue());
      }
    }
  }

  /** Stores {@code producer} as the object for each of {@code types}. */
  public synchronized void registerProducer(Object producer, Set<Class<?>> types) {
    for (Class<?> type : types) {
      // One object posted for several produced types is stored under each of them.
      producers.put(type, producer);
    }
  }
}
