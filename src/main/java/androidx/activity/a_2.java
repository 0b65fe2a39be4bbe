/*
 * Stateless singleton that builds platform back events and reads their progress, swipe edge and
 * touch coordinates. Each reader rejects a null event first, and BackEventCompat uses the readers
 * to fill its fields.
 */
package androidx.activity;

import android.window.BackEvent;

import intrinsics.Intrinsics;

public final class a_2 {
    public static final a_2 a = new a_2();

    /**
     * Passes the four values straight to the platform constructor, in the same order the readers
     * return them.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
