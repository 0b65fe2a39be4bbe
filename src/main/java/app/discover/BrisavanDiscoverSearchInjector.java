/*
 * Contract the Hilt component is cast to for filling a BrisavanDiscoverSearchFragment's members.
 */
package app.discover;

import com.garnolio.fenrilin.presentation.ui.discover.search.BrisavanDiscoverSearchFragment;

public interface BrisavanDiscoverSearchInjector
{
    void inject(final BrisavanDiscoverSearchFragment fragment);
}
