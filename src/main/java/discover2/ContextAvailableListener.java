/*
 * Forwards the context-available event to HiltDiscoverActivity.inject(), so injection runs as soon
 * as the activity has a Context, during its onCreate.
 */
package discover2;

import android.content.Context;

public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltDiscoverActivity activity;

    public ContextAvailableListener(HiltDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
