/*
 * Injects BillsActivity once per instance: the constructor registers a listener whose callback
 * calls inject(), and the injected flag turns every later call into a no-op.
 */
package app.bills;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.bills.BillsActivity;

/**
 * Base class for BillsActivity that injects it once its context is available.
 */


public abstract class BillsActivityBase extends BaseActivity {
    public boolean injected = false;

    public BillsActivityBase() {
        addOnContextAvailableListener(new BillsContextListener(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the component call, so a re-entrant inject() returns early.
        injected = true;
        BillsComponent component =
                (BillsComponent) generatedComponent();
        component.injectBillsActivity((BillsActivity) this);
    }
}
