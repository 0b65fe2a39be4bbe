/*
 * Declares the injection entry point that the forgot-password base fragment casts its component
 * to.
 */
package forgotpassword;

import com.garnolio.fenrilin.presentation.ui.authentication.forgot_password.ForgotPasswordFragment;

public interface ForgotPasswordInjector {
    void injectForgotPassword(ForgotPasswordFragment forgotPasswordFragment);
}
