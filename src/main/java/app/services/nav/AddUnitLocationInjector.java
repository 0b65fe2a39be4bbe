/*
 * The injection entry point that HiltAddUnitLocationFragmentBase casts its generated component to.
 */
package app.services.nav;

import com.garnolio.fenrilin.presentation.ui.services.add_unit_location.AddUnitLocationFragment;

public interface AddUnitLocationInjector {
  void inject(AddUnitLocationFragment addUnitLocationFragment);
}
