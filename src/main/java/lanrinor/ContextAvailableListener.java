package lanrinor;

import android.content.Context;

public final class ContextAvailableListener implements c.b_2 {
    public final HiltLanriNorActivity activity;

    public ContextAvailableListener(HiltLanriNorActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once a context becomes available; inject() ignores any repeat calls.
     */
    @Override
    public final void a(Context context) {
        this.activity.inject();
    }
}
