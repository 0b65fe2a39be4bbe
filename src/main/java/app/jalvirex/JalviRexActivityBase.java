package app.jalvirex;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.JalviRexActivity;

/**
 * Base class for JalviRexActivity that injects it once its context is available.
 */
public abstract class JalviRexActivityBase extends BaseActivity {
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so injection runs as soon as the context
     * becomes available.
     */
    public JalviRexActivityBase() {
        addOnContextAvailableListener(new JalviRexContextListener(this));
    }

    @Override
    public final void inject() {
        // The injected flag makes injection run at most once per instance, even if the context
        // becomes available again.
        if (injected) {
            return;
        }
        injected = true;
        // The casts require the generated component to implement JalviRexComponent and
        // this instance to be a JalviRexActivity.
        JalviRexComponent component = (JalviRexComponent) generatedComponent();
        component.injectJalviRexActivity((JalviRexActivity) this);
    }
}
