/*
 * Wraps one MotionEvent as a MultiTouchInput. Coordinates, time and pointer count pass straight
 * through, while precision comes from fixed TouchDefaults values rather than from the event. After
 * recycle the wrapped event is dropped, so every accessor fails its not-null check.
 */
package com.google.android.libraries.maps.gesture2;

import android.view.MotionEvent;

import com.google.android.libraries.maps.common.Preconditions2;
import com.google.android.libraries.maps.common.TouchDefaults;

public final class MotionEventAdapter extends MultiTouchInput {
  private MotionEvent event;

  @Override
  public final float getX(int index) {
    checkNotRecycled();
    return this.event.getX(index);
  }

  @Override
  public final float getY(int index) {
    checkNotRecycled();
    return this.event.getY(index);
  }

  @Override
  public final long getEventTime() {
    checkNotRecycled();
    return this.event.getEventTime();
  }

  @Override
  public final int getPointerCount() {
    checkNotRecycled();
    return this.event.getPointerCount();
  }

  public MotionEventAdapter(MotionEvent event) {
    Preconditions2.checkNotNull(event);
    this.event = event;
  }

  private final void checkNotRecycled() {
    Preconditions2.checkNotNull(this.event, "Event has been recycled.");
  }

  @Override
  public final float getXPrecision() {
    checkNotRecycled();
    return TouchDefaults.xPrecision;
  }

  @Override
  public final float getYPrecision() {
    checkNotRecycled();
    return TouchDefaults.yPrecision;
  }

  @Override
  public final void recycle() {
    checkNotRecycled();
    this.event.recycle();
    // Clearing the reference makes a second recycle or any later read fail instead of touching a
    // recycled event.
    this.event = null;
  }
}
