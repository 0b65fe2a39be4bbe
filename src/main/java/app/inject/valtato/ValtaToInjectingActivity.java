/*
 * Base activity that registers a context-available listener in its constructor; when the listener
 * fires, it injects ValtaToActivity once through the ValtaToInjector component.
 */
package app.inject.valtato;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.beach_pass.ValtaToActivity;

public abstract class ValtaToInjectingActivity extends BaseActivity {

    /**
     * Stops repeated listener dispatches from injecting twice.
     */
    public boolean injected = false;

    public ValtaToInjectingActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // is attached.
        this.addOnContextAvailableListener(new ValtaToContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ValtaToInjector component = (ValtaToInjector) this.generatedComponent();
            // Holds only when the concrete activity is ValtaToActivity.
            ValtaToActivity activity = ((ValtaToActivity) this);
            component.injectValtaToActivity(activity);
        }
    }
}
