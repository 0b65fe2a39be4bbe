/*
 * Base for the gate-pass activity that injects dependencies once a context is available. The
 * constructor registers a GatePassContextListener, which calls inject(); inject() casts
 * generatedComponent() to GatePassActivityInjector.
 */
package app.ui.gatepass;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.gate_pass.GatePassActivity;

public abstract class GatePassActivityBase extends BaseActivity {
    /**
     * The flag is set before injecting, so any later call returns at once.
     */
    public boolean injected = false;

    public GatePassActivityBase() {
        this.addOnContextAvailableListener(new GatePassContextListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((GatePassActivityInjector) generatedComponent()).injectGatePassActivity((GatePassActivity) this);
        }
    }
}
