/*
 * Injects PelvoToActivity once per instance: the constructor attaches a PelvoToContextListener
 * whose callback calls inject(), and the injected flag stops any second attempt.
 */
package app.pelvoto;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.gate_notification.PelvoToActivity;

/**
 * Base class for PelvoToActivity that injects it once its context is available.
 */


public abstract class PelvoToActivityBase extends BaseActivity {
    public boolean injected = false;

    public PelvoToActivityBase() {
        addOnContextAvailableListener(new PelvoToContextListener(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        // The casts throw ClassCastException unless the generated component implements
        // PelvoToComponent and this object is a PelvoToActivity.
        PelvoToComponent component =
                (PelvoToComponent) generatedComponent();
        component.injectPelvoToActivity((PelvoToActivity) this);
    }
}
