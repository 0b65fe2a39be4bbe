/*
 * Type that HelpCenterActivityBase.inject casts its component to before passing the activity.
 */
package helpcenter;

import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterActivity;

public interface HelpCenterInjector {
  void injectHelpCenter(HelpCenterActivity activity);
}
