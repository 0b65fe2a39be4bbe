package app.violations;

import android.content.Context;

import c.b_2;

/**
 * Dagger Injector for ViolationsActivity
 */
public final class ViolationsInjectListener implements b_2 {
    /**
     * Kept so the listener can call inject() once the activity's context becomes available.
     */
    public final ViolationsInjectingActivity activity;
    public ViolationsInjectListener(ViolationsInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        // The activity's own injected flag makes repeat callbacks harmless.
        activity.inject();
    }
}
