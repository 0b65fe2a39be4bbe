package app.splash;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity;

/**
 * Hilt-style base of the launcher activity: injects it through its component once a context is
 * available (InjectingActivity registers the callback).
 */
public abstract class SplashActivityBase extends BaseActivity {

  public boolean injected = false;

  @Override
  public final void inject() {
    // Set before injecting, so any later call does nothing, even after an injection that threw.
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }
}
