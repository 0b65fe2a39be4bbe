/*
 * Injects ServicesActivity's dependencies once, from a listener that the constructor registers to
 * fire when the activity's context becomes available.
 */
package services;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.services.ServicesActivity;

public abstract class HiltServicesActivity extends BaseActivity {
    public boolean injected = false;

    public HiltServicesActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // Later calls stop here; the cast below requires this object to be a ServicesActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ServicesInjector) generatedComponent()).injectServicesActivity((ServicesActivity) this);
    }
}
