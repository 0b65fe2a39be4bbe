/*
 * Entry point the register-type fragment base casts its generated component to for injection.
 */
package app.register;

import com.garnolio.fenrilin.presentation.ui.authentication.register_type.RegisterTypeFragment;

public interface RegisterTypeInjector {
    void injectRegisterTypeFragment(RegisterTypeFragment registerTypeFragment);
}
