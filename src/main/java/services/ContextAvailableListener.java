package services;

import android.content.Context;

/**
 * Relays context availability to the activity so that it injects itself.
 */
public final class ContextAvailableListener implements c.b_2 {
    public final HiltServicesActivity activity;

    public ContextAvailableListener(HiltServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        this.activity.inject();
    }
}
