/*
 * Declares the one injection method that InjectableLandaBexFragment calls on its component.
 */
package app.landabex;

import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.LandaBexFragment;

public interface LandaBexFragmentInjector {
    void injectLandaBexFragment(LandaBexFragment landaBexFragment);
}
