package fragments.zalvotec;

import com.garnolio.fenrilin.presentation.ui.discover.favourite.ZalvoTecFavouriteFragment;

/**
 * Component entry point that performs member injection into a ZalvoTecFavouriteFragment.
 */
public interface ZalvoTecFavouriteInjector {
    void inject(ZalvoTecFavouriteFragment fragment);
}
