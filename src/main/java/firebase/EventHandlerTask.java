/*
 * Runnable that delivers one event to the handler stored as the key of a map entry; the entry's
 * value is not read.
 */
package firebase;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

public final class EventHandlerTask implements Runnable {
  public final Event event;
  public final Map.Entry entry;

  public EventHandlerTask(Map.Entry entry, Event event1) {
    this.entry = entry;
    this.event = event1;
  }

  @Override
  public final void run() {
    ((EventHandler) entry.getKey()).handle(event);
  }
}
