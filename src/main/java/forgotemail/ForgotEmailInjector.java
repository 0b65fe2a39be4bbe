/*
 * Type that ForgotEmailFragmentBase.inject casts its component to before passing the fragment.
 */
package forgotemail;

import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailFragment;

public interface ForgotEmailInjector {
  void inject(ForgotEmailFragment fragment);
}
