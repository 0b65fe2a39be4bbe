/*
 * Declares the single injection entry point that fills an AccountSetupFragment's dependencies.
 */
package app.inject.accountsetup;

import com.garnolio.fenrilin.presentation.ui.authentication.account_setup.AccountSetupFragment;

public interface AccountSetupComponent {

    void inject(AccountSetupFragment fragment);
}
