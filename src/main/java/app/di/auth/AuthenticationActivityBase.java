/*
 * Registers an AuthContextListener in its constructor, so the activity injects itself once its
 * context becomes available. inject() is fixed to cast the component to
 * AuthenticationActivityInjector and this activity to AuthenticationActivity.
 */
package app.di.auth;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity;

public abstract class AuthenticationActivityBase extends BaseActivity {

    public boolean injected = false;

    public AuthenticationActivityBase() {
        addOnContextAvailableListener(new AuthContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            AuthenticationActivityInjector injector = ((AuthenticationActivityInjector) generatedComponent());
            AuthenticationActivity temp = (AuthenticationActivity) this;
            injector.injectAuthenticationActivity(temp);
        }
    }
}
