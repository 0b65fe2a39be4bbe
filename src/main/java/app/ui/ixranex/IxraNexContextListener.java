package app.ui.ixranex;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Delays injection until the activity has a context.
 */
public final class IxraNexContextListener implements ContextAvailableListener {
    public final IxraNexActivityBase activity;

    public IxraNexContextListener(IxraNexActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Safe to repeat, since inject runs only once.
        activity.inject();
    }
}
