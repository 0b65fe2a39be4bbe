/*
 * Injection entry point for SydeNexFragment, used through the fragment base's component cast.
 */
package app.sydenex;

import com.garnolio.fenrilin.presentation.ui.main.community.sydeNex.SydeNexFragment;

public interface SydeNexInjector {
  void inject(SydeNexFragment fragment);
}
