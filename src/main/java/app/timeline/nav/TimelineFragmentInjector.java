/*
 * The injection entry point that HiltTimelineFragmentBase casts its generated component to.
 */
package app.timeline.nav;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment;

public interface TimelineFragmentInjector {
  void injectTimelineFragment(TimelineFragment timelineFragment);
}
