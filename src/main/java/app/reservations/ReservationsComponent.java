/*
 * Declares the injection entry point that fills a ReservationsActivity instance's dependencies.
 */
package app.reservations;

import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity;

/**
 * Dagger Component for ReservationsActivity
 */
public interface ReservationsComponent {
    void injectReservationsActivity(ReservationsActivity reservationsActivity);
}
