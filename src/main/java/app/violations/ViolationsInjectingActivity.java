/*
 * Registers a context-available listener at construction, so dependencies are injected through
 * ViolationsComponent once a context exists, and only on the first call.
 */
package app.violations;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity;

/**
 * Dagger Injector for ViolationsActivity
 */
public abstract class ViolationsInjectingActivity extends BaseActivity {

    public boolean injected = false;

    public ViolationsInjectingActivity() {
        addOnContextAvailableListener(new ViolationsInjectListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if a class other than ViolationsActivity extends this one,
            // and by then the flag is already set.
            ViolationsActivity violationsActivity = (ViolationsActivity) this;
            ((ViolationsComponent) generatedComponent()).inject(violationsActivity);
        }
    }
}
