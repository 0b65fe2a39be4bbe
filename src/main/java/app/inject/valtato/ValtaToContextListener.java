package app.inject.valtato;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Triggers activity injection as soon as a context becomes available.
 */
public final class ValtaToContextListener implements ContextAvailableListener {
    public final ValtaToInjectingActivity activity;

    public ValtaToContextListener(ValtaToInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
