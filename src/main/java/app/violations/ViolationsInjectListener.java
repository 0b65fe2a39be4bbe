/*
 * Calls the activity's inject method when its context becomes available and ignores the context
 * itself. Repeat calls are guarded inside inject.
 */
package app.violations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Dagger Injector for ViolationsActivity
 */
public final class ViolationsInjectListener implements OnContextAvailableListener {
    public final ViolationsInjectingActivity activity;
    public ViolationsInjectListener(ViolationsInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
