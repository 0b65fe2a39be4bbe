/*
 * Contract through which the generated component injects a GatePassesFragment.
 */
package gatepass;

import com.garnolio.fenrilin.presentation.ui.gate_pass.listing.GatePassesFragment;

public interface GatePassesInjector {

    void inject(GatePassesFragment fragment);

}
