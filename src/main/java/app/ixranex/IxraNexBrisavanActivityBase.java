/*
 * Registers a context listener at construction so inject() runs when the context arrives. inject()
 * sets its flag before injecting, so repeat callbacks do nothing, then passes this activity to the
 * component's inject.
 */
package app.ixranex;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.IxraNexBrisavanActivity;

public abstract class IxraNexBrisavanActivityBase extends BaseActivity {
  public boolean injected;

  public IxraNexBrisavanActivityBase() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      IxraNexBrisavanActivityComponent component = ((IxraNexBrisavanActivityComponent) generatedComponent());
      // Cast holds only if the concrete subclass is IxraNexBrisavanActivity.
      IxraNexBrisavanActivity uncheckedActivity = (IxraNexBrisavanActivity) this;
      component.inject(uncheckedActivity);
    }
  }
}
