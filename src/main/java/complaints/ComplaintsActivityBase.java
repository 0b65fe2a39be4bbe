/*
 * Sets up one-time injection of the complaints activity, triggered by a context listener
 * registered in the constructor.
 */
package complaints;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity;

public abstract class ComplaintsActivityBase extends BaseActivity {

  public boolean injected = false;

  public ComplaintsActivityBase() {

    addOnContextAvailableListener(new ComplaintsContextListener(this));
  }

  @Override
  public final void inject() {
    // Setting the flag before the call turns repeat calls into no-ops, and the cast fails unless
    // this instance is a ComplaintsActivity.
    if (!injected) {
      injected = true;
      ((ComplaintsActivityInjector) generatedComponent()).injectComplaintsActivity((ComplaintsActivity) this);
    }
  }
}
