/*
 * Bridges the activity's context-available callback to its inject method, so injection starts as
 * soon as a context exists.
 */
package app.reservations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Dagger Injector for ReservationsActivity
 */
public final class ReservationsInjectListener implements OnContextAvailableListener {
    public final ReservationsInjectingActivity activity;
    public ReservationsInjectListener(ReservationsInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused, and repeat calls are absorbed by the guard inside
        // inject.
        activity.inject();
    }
}
