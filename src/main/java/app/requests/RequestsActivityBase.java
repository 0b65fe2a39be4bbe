/*
 * Injects RequestsActivity through RequestsActivityInjector once a context is available: the
 * constructor registers RequestsActivityContextListener, whose callback calls inject, and the
 * injected flag keeps any repeat call from injecting twice.
 */
package app.requests;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity;

public abstract class RequestsActivityBase extends BaseActivity {
  public boolean injected = false;

  public RequestsActivityBase() {
    addOnContextAvailableListener(new RequestsActivityContextListener(this));
  }

  @Override
  public final void inject() {
    if(!injected) {
      injected = true;
      ((RequestsActivityInjector)generatedComponent()).injectRequestsActivity((RequestsActivity)this);
    }
  }
}
