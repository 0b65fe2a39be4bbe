/*
 * Base for IxraNexActivity that injects dependencies when a context becomes available. The
 * constructor registers an IxraNexContextListener, and its callback calls inject(), which casts
 * generatedComponent() to IxraNexActivityInjector.
 */
package app.ui.ixranex;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity;

public abstract class IxraNexActivityBase extends BaseActivity {
    /**
     * The flag is set before the injector runs, so repeat calls return at once.
     */
    public boolean injected = false;

    public IxraNexActivityBase() {
        this.addOnContextAvailableListener(new IxraNexContextListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((IxraNexActivityInjector) generatedComponent()).injectIxraNexActivity((IxraNexActivity) this);
        }
    }
}
