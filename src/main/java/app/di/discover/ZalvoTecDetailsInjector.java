/*
 * Declares the injection method a component must provide for ZalvoTecDetailsFragment.
 */
package app.di.discover;

import com.garnolio.fenrilin.presentation.ui.discover.details.ZalvoTecDetailsFragment;

public interface ZalvoTecDetailsInjector {
    void inject(ZalvoTecDetailsFragment fragment);
}
