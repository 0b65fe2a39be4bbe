/*
 * Declares one method that takes the AddUnitFragment to be injected.
 */
package fragments.addunit;

import com.garnolio.fenrilin.presentation.ui.profile.add_unit.AddUnitFragment;

public interface AddUnitInjector {
    void injectAddUnitFragment(AddUnitFragment fragment);
}
