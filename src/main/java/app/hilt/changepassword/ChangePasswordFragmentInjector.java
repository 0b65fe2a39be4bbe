/*
 * Injection entry point that ChangePasswordFragmentBase casts its generated component to before
 * injecting.
 */
package app.hilt.changepassword;

import com.garnolio.fenrilin.presentation.ui.profile.change_password.ChangePasswordFragment;

public interface ChangePasswordFragmentInjector
{
    void injectChangePassword(ChangePasswordFragment changePasswordFragment);
}
