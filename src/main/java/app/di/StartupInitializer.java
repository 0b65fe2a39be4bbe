/*
 * Runs the held component's no-argument inject once a context becomes available, so injection
 * happens at that callback rather than at construction.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartupInitializer implements OnContextAvailableListener {

    public final InjectingActivity component;

    public StartupInitializer(InjectingActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        component.inject();
    }
}
