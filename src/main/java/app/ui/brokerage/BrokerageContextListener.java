/*
 * Forwards the activity's context-available event to its inject() method.
 */
package app.ui.brokerage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BrokerageContextListener implements OnContextAvailableListener {
    public final BrokerageActivityBase activity;

    public BrokerageContextListener(BrokerageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused; repeat events are absorbed by the injected flag in the
        // activity.
        activity.inject();
    }
}
