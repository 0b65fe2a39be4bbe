/*
 * Passes the activity's context-available event on to inject().
 */
package app.ui.ixranex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class IxraNexContextListener implements OnContextAvailableListener {
    public final IxraNexActivityBase activity;

    public IxraNexContextListener(IxraNexActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is ignored; the injected flag in the activity blocks a second injection.
        activity.inject();
    }
}
