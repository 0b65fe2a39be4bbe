/*
 * Injection hook that HomeFragmentBase casts its component to and calls once.
 */
package app.home;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.HomeFragment;

public interface HomeInjector {
    void injectHome(HomeFragment homeFragment);
}
