/*
 * Declares the one method through which HiltAutoAuthenticationCodeFragment has its generated
 * component inject the concrete AutoAuthenticationCodeFragment.
 */
package app.authentication;

import com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code.AutoAuthenticationCodeFragment;

public interface AutoAuthenticationCodeFragmentInjector {
  void inject(AutoAuthenticationCodeFragment autoAuthenticationCodeFragment);
}
