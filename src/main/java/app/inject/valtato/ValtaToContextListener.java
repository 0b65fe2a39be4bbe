/*
 * Callback that ValtaToInjectingActivity registers; it runs the activity's member injection when
 * the activity reports its context available.
 */
package app.inject.valtato;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ValtaToContextListener implements OnContextAvailableListener {
    public final ValtaToInjectingActivity activity;

    public ValtaToContextListener(ValtaToInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject ignores repeat calls, so a second dispatch changes nothing.
        activity.inject();
    }
}
