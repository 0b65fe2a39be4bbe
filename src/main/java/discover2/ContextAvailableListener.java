package discover2;

import android.content.Context;

/**
 * Relays context availability to the activity so that it injects itself.
 */
public final class ContextAvailableListener implements c.b_2 {
    public final HiltDiscoverActivity activity;

    public ContextAvailableListener(HiltDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        this.activity.inject();
    }
}
