/*
 * Gives MainActivity one-time dependency injection, triggered by a context-available listener
 * registered in the constructor.
 */
package main;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.main.MainActivity;

public abstract class MainActivityBase extends BaseActivity {

  public boolean injected = false;

  public MainActivityBase() {
    addOnContextAvailableListener(new MainActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag makes repeated calls no-ops; the cast fails unless the concrete class is
    // MainActivity.
    if (!injected) {
      injected  = true;
      MainActivityComponent fenriLinActivityComponent =
              ((MainActivityComponent) generatedComponent());
      MainActivity activity = (MainActivity) this;
      fenriLinActivityComponent.injectMainActivity(activity);
    }
  }
}
