/*
 * Implements k_2 by applying the stored state to the stored SideSheetBehavior through setState$1
 * when perform runs. The host view is ignored and the result is always true.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import k5.k_2;

public final class SideSheetStateAction implements k_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateAction(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View host) {        behavior.setState$1(state);
        return true;
    }
}
