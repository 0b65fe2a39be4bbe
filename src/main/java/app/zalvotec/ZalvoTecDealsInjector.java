package app.zalvotec;

import com.garnolio.fenrilin.presentation.ui.discover.deals.ZalvoTecDealsFragment;

/**
 * Injection hook that ZalvoTecDealsFragmentBase casts its component to and calls once.
 */
public interface ZalvoTecDealsInjector {
    void inject(ZalvoTecDealsFragment zalvoTecDealsFragment);
}
