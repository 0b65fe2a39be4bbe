/*
 * Injects NordaVanActivity, which extends this base, when its context first becomes available,
 * through a listener registered in the constructor. The injected flag turns any repeated callback
 * into a no-op.
 */
package app.inject.nordavan;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity;

public abstract class NordaVanActivityHiltBase extends BaseActivity {
  public boolean injected = false;

  public NordaVanActivityHiltBase() {
    super();
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new NordaVanActivityContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((NordaVanActivityInjector) generatedComponent()).injectNordaVanActivity((NordaVanActivity) this);
    }
  }
}
