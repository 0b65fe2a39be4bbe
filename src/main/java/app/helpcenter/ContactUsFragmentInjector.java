/*
 * ContactUsFragmentBase.inject casts its component to this type to inject ContactUsFragment.
 */
package app.helpcenter;

import com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment;

public interface ContactUsFragmentInjector {
  void injectContactUsFragment(ContactUsFragment fragment);
}
