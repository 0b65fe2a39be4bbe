/*
 * Accumulates pointer movement across calls in totalOffset, and once its length passes slop
 * returns that total minus the slop. With a null orientation the length is Euclidean. Otherwise
 * only the absolute main-axis component counts, and the cross axis passes through unchanged.
 */
package app.scroll;

import offsets.OffsetMath;

import androidx.compose.foundation.gestures.Orientation;

import geometry.Offset;
import pointer.PointerInputChange;

public final class DragDeltaTracker {
    public final Orientation orientation;
    public long totalOffset;

    public DragDeltaTracker(Orientation orientation) {
        this.orientation = orientation;
        this.totalOffset = 0L;
    }

    public final Offset dragDelta(PointerInputChange dragEvent, float slop) {
        long delta = Offset.minus(dragEvent.position, dragEvent.previousPosition);
        long total = Offset.plus(this.totalOffset, delta);
        this.totalOffset = total;
        Orientation horizontal = Orientation.Horizontal;
        Orientation orientation = this.orientation;
        float distance = orientation == null ? Offset.getDistance(total) : Math.abs(orientation == horizontal ? Offset.getX(total) : Offset.getY(total));
        // Below slop, or when the distance is NaN, null is returned.
        if (!(distance >= slop)) {
            return null;
        }
        if (orientation == null) {
            float totalDistance = Offset.getDistance(this.totalOffset);
            // Slop is removed along the total's direction: a total of (6, 8) with slop 8 gives
            // (1.2, 1.6).
            long slopOffset = Offset.times(slop, Offset.div(totalDistance, this.totalOffset));
            long current = this.totalOffset;
            return new Offset(Offset.minus(current, slopOffset));
        }
        // Slop is removed toward zero on the main axis: a horizontal total of (10, 3) with slop 8
        // gives (2, 3).
        float mainAxis = (orientation == horizontal ? Offset.getX(this.totalOffset) : Offset.getY(this.totalOffset)) - (Math.signum(orientation == horizontal ? Offset.getX(this.totalOffset) : Offset.getY(this.totalOffset)) * slop);
        long current = this.totalOffset;
        float crossAxis = orientation == horizontal ? Offset.getY(current) : Offset.getX(current);
        return orientation == horizontal ? new Offset(OffsetMath.offsetOf(mainAxis, crossAxis)) : new Offset(OffsetMath.offsetOf(crossAxis, mainAxis));
    }
}
