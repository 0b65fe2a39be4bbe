/*
 * Declares the injection entry point that DiscoverFragmentBase.inject() calls on its component.
 */
package discover;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.DiscoverFragment;

public interface DiscoverInjector {
  void inject(DiscoverFragment theFragment);
}
