/*
 * Bridges the androidx context-available callback to the activity's inject method, so injection
 * waits until the activity has a context instead of running in its constructor.
 */
package app.mivodor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MivoDorActivityInjectionListener implements OnContextAvailableListener {
    public final InjectableMivoDorActivity activity;

    public MivoDorActivityInjectionListener(InjectableMivoDorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
