/*
 * Entry point that the event-details fragment base casts its generated component to for injection.
 */
package app.event;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_details.EventDetailsFragment;

public interface EventDetailsInjector {
    void injectEventDetailsFragment(EventDetailsFragment eventDetailsFragment);
}
