/*
 * Saved-state provider that takes its bundle from one of two sources, chosen by the index given
 * with the object. Index 0 uses ComponentActivity.k on an activity, and any other index uses the
 * static a of lifecycle p_2.
 */
package androidx.activity;

import android.os.Bundle;

import savedstate.SavedStateRegistry;

public final class g_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    public g_2(Object obj, int ind) {
        this.a = ind;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (a) {
            case 0:
                return ComponentActivity.k((ComponentActivity) b);
            default:
                return androidx.lifecycle.p_2.a((androidx.lifecycle.p_2) b);
        }
    }
}
