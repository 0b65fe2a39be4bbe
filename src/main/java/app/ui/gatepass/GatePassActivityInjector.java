/*
 * Type that generatedComponent() is cast to when filling a GatePassActivity.
 */
package app.ui.gatepass;

import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity;

public interface GatePassActivityInjector {
    void injectGatePassActivity(GatePassActivity gatePassActivity);
}
