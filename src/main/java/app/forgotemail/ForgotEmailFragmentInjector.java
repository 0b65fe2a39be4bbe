package app.forgotemail;

import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan.ForgotEmailBrisavanFragment;

/**
 * Implemented by the generated component that fills ForgotEmailBrisavanFragment fields.
 */
public interface ForgotEmailFragmentInjector {
  void inject(ForgotEmailBrisavanFragment fragment);
}
