/*
 * Injection contract the violation details Hilt base casts its generated component to.
 */
package app.navigation.media;

import com.garnolio.fenrilin.presentation.ui.violations.details.ViolationDetailsFragment;

public interface ViolationDetailsInjector {
  void inject(ViolationDetailsFragment violationDetailsFragment);
}
