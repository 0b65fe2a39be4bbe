/*
 * Entry point a component implements to inject a CreateGatePassFragment.
 */
package app.gatepass;

import com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass.CreateGatePassFragment;

public  interface CreateGatePassInjector {
    void inject(CreateGatePassFragment fragment);
}
