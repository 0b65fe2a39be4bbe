package app.di;

import android.content.Context;

import contextaware.ContextAvailableListener;

public final class StartupInitializer implements ContextAvailableListener {

    /**
     * The activity whose inject() runs once its context becomes available.
     */
    public final InjectingActivity component;

    public StartupInitializer(InjectingActivity component) {
        this.component = component;
    }

    @Override
    public final void initialize(Context context) {
        // Injection waits until a Context is available, so members are not set before this
        // callback.
        component.inject();
    }
}
