/*
 * Component entry point that the authentication-code base casts its component to; it receives the
 * concrete fragment to fill.
 */
package injection.authcode;

import com.garnolio.fenrilin.presentation.ui.authentication.authentication_code.AuthenticationCodeFragment;

public interface AuthenticationCodeInjector {
	void inject(AuthenticationCodeFragment authenticationCodeFragment);
}
