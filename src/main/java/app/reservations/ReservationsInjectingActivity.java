/*
 * Base for ReservationsActivity that registers an injection listener in its constructor and
 * injects through ReservationsComponent on the first inject call.
 */
package app.reservations;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity;

/**
 * Dagger Injector for ReservationsActivity
 */
public abstract class ReservationsInjectingActivity extends BaseActivity {

    public boolean injected = false;

    public ReservationsInjectingActivity() {
        addOnContextAvailableListener(new ReservationsInjectListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so later or re-entrant calls do nothing, and no retry happens
            // if injection throws.
            injected = true;
            ReservationsActivity reservationsActivity = (ReservationsActivity) this;
            ((ReservationsComponent) generatedComponent()).injectReservationsActivity(reservationsActivity);
        }
    }
}
