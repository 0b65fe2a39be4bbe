/*
 * Injection entry point that InjectableFragment calls on the home fragment once attached.
 */
package brisavan.home.nav;

import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home.IxraNexHomeFragment;

/**
 * Injector interface.
 */
public interface IxraNexHomeInjector {
    void injectHomeFragment(IxraNexHomeFragment homeFragment);
}
