package com.google.android.libraries.maps.eventbus;

import java.util.ArrayDeque;
import java.util.Queue;

/** An implementation of {@link ThreadLocal} that initializes the value to a new ArrayDeque. */
final class DispatchQueueThreadLocal extends ThreadLocal<Queue<QueuedEvent>> {

  public DispatchQueueThreadLocal() {}

  @Override
  public final Queue<QueuedEvent> initialValue() {
    // Each thread gets its own deque, so queued events never cross threads and need no locking.
    return new ArrayDeque<QueuedEvent>();
  }

}
