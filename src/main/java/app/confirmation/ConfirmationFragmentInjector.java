/*
 * Declares the injection method that fills a ConfirmationFragment's dependencies.
 */
package app.confirmation;

import com.garnolio.fenrilin.presentation.ui.obvefen.confirmation.ConfirmationFragment;

public interface ConfirmationFragmentInjector {
  void inject(ConfirmationFragment fragment);
}
