/*
 * Base for the brokerage activity that runs dependency injection once a context exists. The
 * constructor registers a BrokerageContextListener whose callback calls inject(), which casts
 * generatedComponent() to BrokerageActivityInjector.
 */
package app.ui.brokerage;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.brokerage.BrokerageActivity;

public abstract class BrokerageActivityBase extends BaseActivity {
    /**
     * The flag is set before the injector call, so a nested or later inject() does nothing.
     */
    public boolean injected = false;

    public BrokerageActivityBase() {
        this.addOnContextAvailableListener(new BrokerageContextListener(this));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((BrokerageActivityInjector) generatedComponent()).injectBrokerageActivity((BrokerageActivity) this);
        }
    }
}
