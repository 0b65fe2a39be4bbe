/*
 * HelpCenterFragmentBase.inject casts its component to this to inject HelpCenterFragment.
 */
package app.helpcenter;

import com.garnolio.fenrilin.presentation.ui.help_center.fragments.HelpCenterFragment;

public interface HelpCenterFragmentInjector {
  void injectHelpCenterFragment(HelpCenterFragment fragment);
}
