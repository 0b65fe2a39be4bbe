package com.google.android.libraries.maps.eventbus;

/** An implementation of {@link ThreadLocal} that initializes the value to false. */
final class IsDispatchingThreadLocal extends ThreadLocal {

  public IsDispatchingThreadLocal() {}

  @Override
  public final Boolean initialValue() {
    // Starting false lets the first post on each thread drain its own queue.
    return Boolean.FALSE;
  }
}
