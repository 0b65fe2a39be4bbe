/*
 * Carries one event and one handler so another executor can deliver the event later; run passes
 * the pair to EventBusImpl.invokeSubscriber, which skips handlers already unregistered.
 */
package com.google.android.libraries.maps.eventbus;

final class DispatchTask implements Runnable {
  private final Object event;
  private final EventHandler subscriber;
  private final String description;

  public DispatchTask(Object event, EventHandler subscriber) {
    this.event = event;
    this.subscriber = subscriber;

    // The description is built once at construction, so toString shows the event and handler text
    // as they were then.
    StringBuilder sb = new StringBuilder(128);
    sb.append("{event:{");
    sb.append(event);
    sb.append("},handler:{");
    sb.append(subscriber);
    sb.append("}}");
    description = sb.toString();
  }

  @Override
  public void run() {
    EventBusImpl.invokeSubscriber(event, subscriber);
  }

  @Override
  public String toString() {
    return description;
  }
}
