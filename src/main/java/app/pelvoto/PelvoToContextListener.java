/*
 * Relays each context-available callback to inject() on the PelvoToActivityBase it holds; the
 * Context argument is unused, and that base's flag keeps repeated calls harmless.
 */
package app.pelvoto;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener class for PelvoToActivity context availability.
 */

public final class PelvoToContextListener implements OnContextAvailableListener {
    public final PelvoToActivityBase activity;

    public PelvoToContextListener(PelvoToActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
