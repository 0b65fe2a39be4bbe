package com.google.android.libraries.maps.eventbus;

import java.util.Objects;

/** An event waiting to be handed to a handler on the current thread. */
final class QueuedEvent {
  public final Object event;
  public final EventHandler subscriber;

  public QueuedEvent(Object event, EventHandler subscriber) {

    // Nulls are rejected here because queue.poll() returning null marks the end of the dispatch
    // loop.
    this.event = Objects.requireNonNull(event);
    this.subscriber = Objects.requireNonNull(subscriber);
  }
}
