package landabex;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Triggers activity injection as soon as a context becomes available, before anything in the
 * activity uses injected fields.
 */
public final class LandaBexContextListener implements ContextAvailableListener {
    public final LandaBexActivityBase activity;

    public LandaBexContextListener(LandaBexActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
