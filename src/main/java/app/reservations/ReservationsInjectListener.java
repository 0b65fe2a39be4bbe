package app.reservations;

import android.content.Context;

import c.b_2;

/**
 * Dagger Injector for ReservationsActivity
 */
public final class ReservationsInjectListener implements b_2 {
    /**
     * Kept so the listener can call inject() once the activity's context becomes available.
     */
    public final ReservationsInjectingActivity activity;
    public ReservationsInjectListener(ReservationsInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // The activity's own injected flag makes repeat callbacks harmless.
        activity.inject();
    }
}
