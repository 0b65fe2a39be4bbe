/*
 * Declares the injection method a component must provide for AuthenticationActivity.
 */
package app.di.auth;

import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity;

public interface AuthenticationActivityInjector {
    void injectAuthenticationActivity(AuthenticationActivity activity);
}
