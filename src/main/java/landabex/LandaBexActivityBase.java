/*
 * Activity base that injects its dependencies once, as soon as a context is available. The
 * constructor registers a listener that calls inject, which casts the generated component to
 * LandaBexInjector.
 */
package landabex;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity;

public abstract class LandaBexActivityBase extends BaseActivity {
    public boolean injected = false;

    public LandaBexActivityBase() {
        // Registered in the constructor so that injection happens when the context first becomes
        // available.
        this.addOnContextAvailableListener(new LandaBexContextListener(this));
    }

    @Override
    public final void inject() {
        // Repeat calls from the listener or elsewhere return early.
        if (injected) {
            return;
        }
        this.injected = true;
        LandaBexActivity activity = (LandaBexActivity) this;
        ((LandaBexInjector) generatedComponent()).injectActivity(activity);
    }
}
