/*
 * Runnable that defers a call to the static SideSheetBehavior.a, passing the stored behavior and
 * state, until something runs it.
 */
package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public void run() {        SideSheetBehavior.a(behavior, state);
    }
}
