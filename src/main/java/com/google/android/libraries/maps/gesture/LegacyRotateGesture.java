/*
 * On touchscreens without distinct multitouch, treats two pointers sliding side by side along X as
 * a rotation. It reuses PairGesture's recognition with X as the main axis and Y as the cross axis,
 * is exclusive, and routes its callbacks to the listener's legacy rotation methods.
 */
package com.google.android.libraries.maps.gesture;

public final class LegacyRotateGesture extends PairGesture {
  public LegacyRotateGesture(GestureListener2 listener, float xdpi, float ydpi) {
    super(2, listener, xdpi, ydpi);
    this.minMovementInches = 0.05f;
    // Sideways drift may be at most tan 20°, about 0.36, times the horizontal travel. Only 0.05
    // inch of travel is required, compared with PairGesture's 0.125.
    this.maxCrossMovementRatio = (float) Math.tan(Math.toRadians(20.0));
  }

  @Override
  public final float angleDeviation(float angle) {
    // Gives the distance of the pair's angle from horizontal in either direction. Angles 0 and pi
    // both give zero, so either left-to-right order of the pointers passes.
    float fromHorizontal = (float) Math.abs(Math.abs(angle) - 3.141592653589793);
    return Math.min(Math.abs(angle), fromHorizontal);
  }

  @Override
  public final float getCrossAxis(PointerSnapshot snapshot, int pointerIndex) {
    return snapshot.getY(pointerIndex);
  }

  @Override
  public final boolean isExclusive() {
    return true;
  }

  @Override
  public final boolean start(MultiTouchGestureDetector detector) {
    return this.listener.onLegacyRotationStarted(detector);
  }

  @Override
  public final float getMainAxis(PointerSnapshot snapshot, int pointerIndex) {
    return snapshot.getX(pointerIndex);
  }

  @Override
  public final void onEnd(MultiTouchGestureDetector detector) {
    this.listener.onLegacyRotationFinished(detector);
  }

  @Override
  public final boolean onUpdate(MultiTouchGestureDetector detector) {
    return this.listener.onLegacyRotation(detector);
  }
}
