/*
 * Relays the activity's context-available callback to inject().
 */
package app.ui.gatepass;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class GatePassContextListener implements OnContextAvailableListener {
    public final GatePassActivityBase activity;

    public GatePassContextListener(GatePassActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is not used; the activity's flag makes repeat calls no-ops.
        activity.inject();
    }
}
