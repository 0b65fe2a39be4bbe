package com.google.android.libraries.maps.eventbus;

import com.google.android.libraries.maps.threading.ThreadKind;

/**
 * An {@link EventHandler} whose event class is given when it is created instead of being derived.
 *
 * @param <T> the type of the value passed to the handler
 */
public class TypedEvent<T> extends EventHandler {
  private final Class<?> type;

  /** The value associated with this event. */
  public final T value;

  public TypedEvent(Class<?> type, T value) {
    this(type, value, ThreadKind.CURRENT);
  }

  public TypedEvent(Class<?> type, T value, ThreadKind listenerMode) {
    super(value, listenerMode);
    this.value = value;
    // Stored separately from value so that handlers are matched on this class even when value is
    // null or a subclass.
    this.type = type;
  }

  @Override
  public final Class<?> getEventClass() {
    return type;
  }
}
