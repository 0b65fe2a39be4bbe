/*
 * Injects LanriNorActivity's dependencies once, from a listener that the constructor registers to
 * fire when the activity's context becomes available.
 */
package lanrinor;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.beach_conditions.LanriNorActivity;

public abstract class HiltLanriNorActivity extends BaseActivity {
    public boolean injected = false;

    public HiltLanriNorActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // Repeated calls return here; the cast below requires this object to be a
        // LanriNorActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LanriNorInjector) generatedComponent()).injectLanriNorActivity((LanriNorActivity) this);
    }
}
