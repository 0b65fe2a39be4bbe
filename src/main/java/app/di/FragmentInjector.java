/*
 * Declares field injection into any BaseFragment; MainComponent implements it.
 */
package app.di;

import com.garnolio.fenrilin.presentation.base.BaseFragment;

public interface FragmentInjector {

    void inject(BaseFragment baseFragment);
}
