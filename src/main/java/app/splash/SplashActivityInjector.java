package app.splash;

import com.garnolio.fenrilin.presentation.ui.splash.SplashActivity;

/**
 * Implemented by the activity component that performs field injection for the splash activity.
 */
public interface SplashActivityInjector {
  /** Injects the dependencies into the activity. */
  void injectSplashActivity(SplashActivity activity);
}
