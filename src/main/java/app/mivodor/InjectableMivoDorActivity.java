/*
 * Base activity that injects the concrete MivoDorActivity once its context becomes available. The
 * constructor registers a listener whose callback calls inject, and the injected flag limits
 * injection to a single run.
 */
package app.mivodor;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorActivity;

public abstract class InjectableMivoDorActivity extends BaseActivity {

    public boolean injected = false;

    public InjectableMivoDorActivity() {
        addOnContextAvailableListener(new MivoDorActivityInjectionListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((MivoDorActivityInjector) this.generatedComponent())
                .injectMivoDorActivity((MivoDorActivity) this);
        }
    }
}
