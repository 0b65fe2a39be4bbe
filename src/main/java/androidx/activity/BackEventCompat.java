/*
 * Copies the four values of a platform back-gesture event into immutable fields, so callers can
 * read them without holding the platform object. The values are read through the shared a_2
 * helper, and toString prints all four.
 */
package androidx.activity;

import android.window.BackEvent;

import intrinsics.Intrinsics;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * A null event fails here, before any getter runs. Each field then keeps the value read once
     * at construction.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        a_2 helper = a_2.a;
        float touchX = helper.d(backEvent);
        float touchY = helper.e(backEvent);
        float progress = helper.b(backEvent);
        int swipeEdge = helper.c(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // b_2.e appends the swipe edge and the closing brace, then returns the finished text.
        return b_2.e(new StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
                .append(", progress=").append(this.progress).append(", swipeEdge="), this.swipeEdge, '}');
    }
}
