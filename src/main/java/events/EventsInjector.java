package events;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list.EventsFragment;

/**
 * Injects the dependencies of an {@link EventsFragment}.
 */
public interface EventsInjector {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void injectEventsFragment(EventsFragment eventsFragment);
}
