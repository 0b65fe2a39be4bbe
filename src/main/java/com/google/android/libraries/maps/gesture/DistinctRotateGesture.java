/*
 * Recognizes a two-finger twist on touchscreens that track pointers separately, and forwards
 * start, update and end to the listener's rotation callbacks. recognize takes the first
 * multi-pointer snapshot in the history as a baseline and compares its angle and span with the
 * newest snapshot, answering NO, MAYBE or YES.
 */
package com.google.android.libraries.maps.gesture;

import java.util.LinkedList;
import java.util.List;

public final class DistinctRotateGesture extends Gesture {
  /**
   * When false, recognize accepts as soon as the baseline and newest snapshots both have more than
   * one pointer, skipping the angle, span and ratio tests.
   */
  private boolean checkAngleRatio = true;

  public DistinctRotateGesture(GestureListener2 listener, float xdpi, float ydpi) {
    super(listener, xdpi, ydpi);
  }

  @Override
  public final boolean start(MultiTouchGestureDetector detector) {
    return this.listener.onRotationStarted(detector);
  }

  @Override
  public final void onEnd(MultiTouchGestureDetector detector) {
    this.listener.onRotationFinished(detector);
  }

  @Override
  public final boolean onUpdate(MultiTouchGestureDetector detector) {
    return this.listener.onRotation(detector);
  }

  @Override
  public final GestureState recognize(long startTime, LinkedList<PointerSnapshot> history, List<Gesture> activeGestures, StringBuilder log) {
    int activeCount = activeGestures.size();
    for (int i = 0; i < activeCount; i++) {
      // An active gesture that prevents rotation vetoes recognition outright, even before the
      // history is long enough to judge.
      if (activeGestures.get(i).preventsRotation()) {
        return GestureState.NO;
      }
    }
    if (history.size() < 3) {
      return GestureState.MAYBE;
    }
    // The earliest snapshot with two or more pointers is the baseline, so a single-finger touch
    // leading into the twist does not count toward the angle.
    PointerSnapshot first = null;
    int size = history.size();
    for (int i = 0; i < size; i++) {
      PointerSnapshot snapshot = history.get(i);
      if (snapshot.pointerCount > 1) {
        first = snapshot;
        break;
      }
    }
    PointerSnapshot last = history.getLast();
    if (first == null) {
      return GestureState.NO;
    }
    if (last.pointerCount <= 1) {
      return GestureState.NO;
    }
    if (!this.checkAngleRatio) {
      return GestureState.YES;
    }
    // 5 degrees when nothing else is active, 10 degrees otherwise.
    float minAngle = activeGestures.isEmpty() ? 0.08726646f : 0.17453292f;
    float angleChange = Math.abs(Gesture.angleBetween(first.angle, last.angle));
    if (angleChange < minAngle) {
      return GestureState.NO;
    }
    float averageDpi = (this.xdpi + this.ydpi) * 0.5f;
    // Span is converted to inches using the mean of the two dpi values; fingers ending closer than
    // three quarters of an inch are rejected.
    float lastSpan = last.span / averageDpi;
    if (lastSpan < 0.75f) {
      return GestureState.NO;
    }
    // The ratio compares radians turned to inches of pinch. For example, 0.2 rad against a 0.3 in
    // span change gives 0.67, which is MAYBE. A pure twist with zero span change skips the ratio
    // and is accepted.
    float spanChange = Math.abs(lastSpan - first.span / averageDpi);
    if (spanChange != 0.0f) {
      float ratio = angleChange / spanChange;
      if (ratio < 0.5f) {
        return GestureState.NO;
      }
      if (ratio < 0.9f) {
        return GestureState.MAYBE;
      }
    }
    return GestureState.YES;
  }
}
