/*
 * Declares the one member-injection call that supplies the dependencies of a
 * ValuAuthenticationCodeFragment.
 */
package app.valu.auth;

import com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code.ValuAuthenticationCodeFragment;

/**
 * Injection target that the generated component implements for the authentication code fragment.
 */
public interface ValuAuthenticationCodeFragmentInjector {
  void injectFragment(ValuAuthenticationCodeFragment valuAuthenticationCodeFragment);
}
