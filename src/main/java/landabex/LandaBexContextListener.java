/*
 * Listener that triggers injection of the given activity when its context becomes available.
 */
package landabex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LandaBexContextListener implements OnContextAvailableListener {
    public final LandaBexActivityBase activity;

    public LandaBexContextListener(LandaBexActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The supplied context is unused. Repeat calls are harmless because inject is guarded.
        this.activity.inject();
    }
}
