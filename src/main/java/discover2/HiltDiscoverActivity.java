/*
 * Injects DiscoverActivity's dependencies once, from a listener that the constructor registers to
 * fire when the activity's context becomes available.
 */
package discover2;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity;

public abstract class HiltDiscoverActivity extends BaseActivity {
    public boolean injected = false;

    public HiltDiscoverActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops; the cast below needs this object to be a
        // DiscoverActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscoverInjector) generatedComponent()).injectDiscoverActivity((DiscoverActivity) this);
    }
}
