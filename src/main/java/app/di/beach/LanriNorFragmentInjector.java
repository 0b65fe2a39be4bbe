/*
 * Declares the injection method a component must provide for LanriNorFragment.
 */
package app.di.beach;

import com.garnolio.fenrilin.presentation.ui.beach_conditions.listing.LanriNorFragment;

public interface LanriNorFragmentInjector {
    void inject(LanriNorFragment fragment);
}
