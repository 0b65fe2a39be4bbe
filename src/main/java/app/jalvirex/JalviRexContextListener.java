/*
 * Calls inject() on the JalviRexActivityBase passed at construction whenever a context becomes
 * available; the Context argument is ignored, and the base's flag absorbs repeats.
 */
package app.jalvirex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener class for JalviRexActivity context availability.
 */

public final class JalviRexContextListener implements OnContextAvailableListener {
    public final JalviRexActivityBase activity;

    public JalviRexContextListener(JalviRexActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
