/*
 * Cast target that lets HiltHomeTimelineFragment inject a HomeTimelineFragment through its
 * component.
 */
package hometimeline;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home.HomeTimelineFragment;

public interface HomeTimelineInjector {
    void inject(HomeTimelineFragment fragment);
}
