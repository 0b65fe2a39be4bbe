/*
 * Injection entry point that DiscoverHiltFragment calls through its generated component to fill
 * BrisavanDiscoverFragment.
 */
package discover;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.BrisavanDiscoverFragment;

public interface DiscoverFragmentInjector {
    void inject(BrisavanDiscoverFragment discoverFragment);
}
