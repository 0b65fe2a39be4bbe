/*
 * Injection contract that the court details Hilt base casts its generated component to.
 */
package app.navigation;

import com.garnolio.fenrilin.presentation.ui.reservations.courts_details.CourtDetailsFragment;

public interface CourtDetailsInjector {
  void inject(CourtDetailsFragment courtDetailsFragment);
}
