/*
 * Derives fling velocities for pan, zoom and rotation from the pointers of one MotionEvent and a
 * VelocityTracker. The constructor does all the work once: it averages the per-pointer velocities
 * for pan, then projects the first and last pointers one millisecond ahead to see how the length
 * and angle of the line between them change. Each result is scaled to per-second units, and any
 * type missing from the given set is zeroed. The getters only return the stored values.
 */
package com.google.android.libraries.maps.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.google.android.apps.gmm.map.api.model.Vector2;
import com.google.android.libraries.maps.util.MathUtil;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public final class GestureVelocity implements GestureTransform {
  private final Vector2 panVelocity = new Vector2();
  private float zoomVelocity;
  private float rotationVelocity;

  public GestureVelocity(MotionEvent event, VelocityTracker tracker, EnumSet<MultiTouchGestureDetector.GestureType> types, boolean dampRotation) {
    // A unit of 1 gives pixels per millisecond, so adding a velocity to a position predicts where
    // that pointer will be one millisecond later.
    tracker.computeCurrentVelocity(1);
    int pointerCount = event.getPointerCount();
    Vector2[] velocities = new Vector2[pointerCount];
    int positionCount = event.getPointerCount();
    Vector2[] positions = new Vector2[positionCount];
    for (int i = 0; i < pointerCount; i++) {
      int pointerId = event.getPointerId(i);
      positions[i] = new Vector2(event.getX(i), event.getY(i));
      Vector2 velocity = velocities[i] = new Vector2(tracker.getXVelocity(pointerId), tracker.getYVelocity(pointerId));
      Vector2.add(this.panVelocity, velocity, this.panVelocity);
    }
    TimeUnit unit = TimeUnit.SECONDS;
    // The summed velocity is scaled by 1000 to per-second units and then divided by the pointer
    // count. For example, two pointers at 0.5 and 1.5 px/ms in x give 1000 px/s.
    Vector2.scale(this.panVelocity, unit.toMillis(1L), this.panVelocity);
    float count = pointerCount;
    this.panVelocity.x /= count;
    this.panVelocity.y /= count;
    Vector2 firstPosition = positions[0];
    float firstX = firstPosition.x;
    float firstY = firstPosition.y;
    int lastIndex = positionCount - 1;
    Vector2 lastPosition = positions[lastIndex];
    float lastX = lastPosition.x;
    float lastY = lastPosition.y;
    Vector2 firstVelocity = velocities[0];
    float nextFirstX = firstVelocity.x + firstX;
    float nextFirstY = firstVelocity.y + firstY;
    Vector2 lastVelocity = velocities[lastIndex];
    float nextLastX = lastVelocity.x + lastX;
    float nextLastY = lastVelocity.y + lastY;
    Vector2 span = new Vector2();
    Vector2.subtract(positions[lastIndex], positions[0], span);
    Vector2 nextSpan = new Vector2();
    Vector2.subtract(new Vector2(nextLastX, nextLastY), new Vector2(nextFirstX, nextFirstY), nextSpan);
    float spanLength = span.length();
    // Zoom velocity is log2 of the span growth over one millisecond, times 1000. A span going from
    // 100 to 100.1 px gives about 1.44 per second. A zero span uses ratio 1, which yields zero
    // instead of dividing by zero.
    this.zoomVelocity = MathUtil.log2(spanLength == 0.0f ? 1.0f : nextSpan.length() / spanLength) * unit.toMillis(1L);
    // The angle change over the projected millisecond is converted from radians to degrees and
    // then multiplied by 1000 to give degrees per second.
    this.rotationVelocity = (float) Math.toDegrees(Gesture.angleBetween(
        PointerSnapshot.computeAngle(firstX, firstY, lastX, lastY),
        PointerSnapshot.computeAngle(nextFirstX, nextFirstY, nextLastX, nextLastY))) * unit.toMillis(1L);
    // The rotation is weighted by how much the last pointer moves across the span relative to the
    // first pointer (cross), compared with how much it moves along the span (dot). A mostly
    // pinching motion therefore contributes little rotation.
    if (dampRotation) {
      Vector2 firstMotion = new Vector2(nextFirstX - firstX, nextFirstY - firstY);
      Vector2 lastMotion = new Vector2(nextLastX - lastX, nextLastY - lastY);
      float dotDelta = span.dot(lastMotion) - span.dot(firstMotion);
      Vector2 origin = Vector2.ZERO;
      this.rotationVelocity = MultiTouchGestureDetector.dampingFactor(
          Vector2.cross(origin, span, lastMotion) - Vector2.cross(origin, span, firstMotion), dotDelta) * this.rotationVelocity;
    }
    if (!types.contains(MultiTouchGestureDetector.GestureType.PAN)) {
      this.panVelocity.x = 0.0f;
      this.panVelocity.y = 0.0f;
    }
    if (!types.contains(MultiTouchGestureDetector.GestureType.ZOOM)) {
      this.zoomVelocity = 0.0f;
    }
    if (!types.contains(MultiTouchGestureDetector.GestureType.ROTATE)) {
      this.rotationVelocity = 0.0f;
    }
  }

  @Override
  public final Vector2 getPanVelocity() {
    return this.panVelocity;
  }

  @Override
  public final float getZoomVelocity() {
    return this.zoomVelocity;
  }

  @Override
  public final float getRotationVelocity() {
    return this.rotationVelocity;
  }
}
