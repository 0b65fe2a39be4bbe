package app.mivodor;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Defers injection until the activity has a context, which is earlier than any field use in
 * onCreate.
 */
public final class MivoDorActivityInjectionListener implements ContextAvailableListener {
    public final InjectableMivoDorActivity activity;

    public MivoDorActivityInjectionListener(InjectableMivoDorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
