/*
 * Declares the one injection method that InjectableNordaVanHomeFragment calls on its component.
 */
package app.nordavan;

import com.garnolio.fenrilin.presentation.ui.truck_permits.truck_permits_home.NordaVanHomeFragment;

public interface NordaVanHomeFragmentInjector {
    void injectNordaVanHomeFragment(NordaVanHomeFragment nordaVanHomeFragment);
}
