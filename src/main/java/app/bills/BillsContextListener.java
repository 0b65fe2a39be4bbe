package app.bills;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Listener class for BillsActivity context availability.
 */

public final class BillsContextListener implements ContextAvailableListener {
    public final BillsActivityBase activity;

    public BillsContextListener(BillsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
