/*
 * Passes each context-available callback to the BillsActivityBase it was built with and ignores
 * the Context argument; that base's injected flag makes repeated callbacks harmless.
 */
package app.bills;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener class for BillsActivity context availability.
 */

public final class BillsContextListener implements OnContextAvailableListener {
    public final BillsActivityBase activity;

    public BillsContextListener(BillsActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
