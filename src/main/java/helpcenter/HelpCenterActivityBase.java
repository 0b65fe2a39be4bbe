/*
 * Injects the help-center activity through HelpCenterInjector once a context becomes available.
 */
package helpcenter;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterActivity;

public abstract class HelpCenterActivityBase extends BaseActivity {

  public boolean injected = false;

  public HelpCenterActivityBase() {
    // Registered in the constructor, before any context exists, so injection follows the context
    // callback.
    addOnContextAvailableListener(new HelpCenterContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the call so later callbacks skip injection.
      injected = true;
      ((HelpCenterInjector) generatedComponent()).injectHelpCenter(((HelpCenterActivity) this));
    }
  }
}
