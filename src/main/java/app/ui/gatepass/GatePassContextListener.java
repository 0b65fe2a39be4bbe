package app.ui.gatepass;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Delays injection until the activity has a context.
 */
public final class GatePassContextListener implements ContextAvailableListener {
    public final GatePassActivityBase activity;

    public GatePassContextListener(GatePassActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Safe to repeat, since inject runs only once.
        activity.inject();
    }
}
