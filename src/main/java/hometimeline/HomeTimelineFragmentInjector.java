package hometimeline;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeFragment;

/**injects the dependencies of the home timeline fragment.**/
public interface HomeTimelineFragmentInjector {
    /**
     * Called once per fragment from its base class.
     */
    void inject(BrisavanHomeFragment fragment);
}
