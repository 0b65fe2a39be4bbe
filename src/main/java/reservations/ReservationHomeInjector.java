package reservations;

import com.garnolio.fenrilin.presentation.ui.reservations.reservation_home.ReservationHomeFragment;

/**
 * Injects the dependencies of a {@link ReservationHomeFragment}.
 */
public interface ReservationHomeInjector {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void inject(ReservationHomeFragment reservationHomeFragment);
}
