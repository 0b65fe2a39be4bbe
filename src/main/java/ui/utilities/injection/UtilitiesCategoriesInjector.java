/*
 * Declares the single method the Hilt fragment calls to inject a UtilitiesCategoriesFragment.
 */
package ui.utilities.injection;

import com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesFragment;

public interface UtilitiesCategoriesInjector {
    void inject(UtilitiesCategoriesFragment injectedFragment);
}
