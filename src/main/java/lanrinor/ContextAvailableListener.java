/*
 * Forwards the context-available event to HiltLanriNorActivity.inject(), so injection happens once
 * the activity has a Context, during onCreate.
 */
package lanrinor;

import android.content.Context;

public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltLanriNorActivity activity;

    public ContextAvailableListener(HiltLanriNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
