/*
 * Lets the cast component inject an AddUnitFragment; AddUnitFragmentBase.inject calls it.
 */
package app.addunit;

import com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit.AddUnitFragment;

public interface AddUnitFragmentInjector {
  void injectAddUnitFragment(AddUnitFragment fragment);
}
