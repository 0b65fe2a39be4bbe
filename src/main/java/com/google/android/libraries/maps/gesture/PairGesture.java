/*
 * Provides shared recognition for gestures in which a fixed number of pointers, lined up roughly
 * along one axis, all slide the same way along that axis. Subclasses choose the axes and how the
 * angle deviation is measured. recognize walks back through the trailing run of snapshots with the
 * current pointer count. It rejects the gesture on a bad angle or pointers too close together, and
 * sums the travel of the first and last pointers on each axis. It then checks their direction and
 * distance.
 */
package com.google.android.libraries.maps.gesture;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

abstract class PairGesture extends Gesture {
  /**
   * The pair's angle must deviate by less than pi/4 radians (45°), as measured by the subclass's
   * angleDeviation.
   */
  private float maxAngle = 0.7853982f;
  private float minSpanInches = 0.25f;
  public float minMovementInches = 0.125f;
  public float maxCrossMovementRatio = 1.0f;
  private final int pointerCount;

  public PairGesture(int pointerCount, GestureListener2 listener, float xdpi, float ydpi) {
    super(listener, xdpi, ydpi);
    this.pointerCount = pointerCount;
  }

  public abstract float angleDeviation(float angle);

  public abstract float getCrossAxis(PointerSnapshot snapshot, int pointerIndex);

  public abstract float getMainAxis(PointerSnapshot snapshot, int pointerIndex);

  @Override
  public GestureState recognize(long startTime, LinkedList<PointerSnapshot> history, List<Gesture> activeGestures, StringBuilder log) {
    if (history.size() < 3) {
      return GestureState.MAYBE;
    }
    PointerSnapshot last = history.getLast();
    if (last.pointerCount != this.pointerCount) {
      return GestureState.NO;
    }
    ListIterator<PointerSnapshot> iterator = history.listIterator(history.size());
    PointerSnapshot next = null;
    PointerSnapshot earliest = last;
    float crossFirst = 0.0f;
    float crossLast = 0.0f;
    float mainFirst = 0.0f;
    float mainLast = 0.0f;
    while (iterator.hasPrevious()) {
      PointerSnapshot snapshot = iterator.previous();
      if (snapshot.pointerCount != last.pointerCount) {
        break;
      }
      if (angleDeviation(snapshot.angle) >= this.maxAngle) {
        return GestureState.NO;
      }
      // Span is multiplied by pointerCount-1 before being converted to inches with xdpi, and must
      // reach minSpanInches.
      if (snapshot.span * (this.pointerCount - 1) / this.xdpi < this.minSpanInches) {
        return GestureState.NO;
      }
      if (next != null) {
        crossFirst += Math.abs(getCrossAxis(snapshot, 0) - getCrossAxis(next, 0));
        mainFirst += Math.abs(getMainAxis(snapshot, 0) - getMainAxis(next, 0));
        crossLast += Math.abs(getCrossAxis(snapshot, snapshot.pointerCount - 1) - getCrossAxis(next, next.pointerCount - 1));
        mainLast += Math.abs(getMainAxis(snapshot, snapshot.pointerCount - 1) - getMainAxis(next, next.pointerCount - 1));
      }
      next = snapshot;
      earliest = next;
    }
    // Total cross-axis travel may not exceed main-axis travel times maxCrossMovementRatio. With
    // the default ratio of 1, 30 px sideways against 20 px along is rejected.
    if (crossFirst + crossLast > (mainFirst + mainLast) * this.maxCrossMovementRatio) {
      return GestureState.NO;
    }
    // Net main-axis travel is measured from the earliest snapshot in the run. Opposite signs mean
    // the two pointers move toward or away from each other, which is rejected.
    float firstMove = getMainAxis(last, 0) - getMainAxis(earliest, 0);
    float lastMove = getMainAxis(last, last.pointerCount - 1) - getMainAxis(earliest, earliest.pointerCount - 1);
    if (firstMove * lastMove < 0.0f) {
      return GestureState.NO;
    }
    // Travel short of minMovementInches gives MAYBE so the check waits for more motion. At ydpi
    // 160, the default 0.125 in needs at least 20 px on both pointers.
    if (Math.min(Math.abs(firstMove) / this.ydpi, Math.abs(lastMove) / this.ydpi) < this.minMovementInches) {
      return GestureState.MAYBE;
    }
    return GestureState.YES;
  }

  @Override
  public boolean isExclusive() {
    return true;
  }
}
