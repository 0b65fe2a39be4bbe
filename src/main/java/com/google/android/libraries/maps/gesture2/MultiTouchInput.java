package com.google.android.libraries.maps.gesture2;

public abstract class MultiTouchInput {
  public static float computeAngle(float x0, float y0, float x1, float y1) {
      // The arguments are (dx, dy), not (dy, dx). The angle is 0 when the last pointer has the
      // same x and a larger y, and positive when dx > 0.
      return (float) Math.atan2(x1 - x0, y1 - y0);
  }

  /**
   * Both caches are filled on first use and never cleared, so one input must not change its
   * pointers after getSpan or getRotation is read.
   */
  private Float spanCache;
  private Float angleCache;

  /*
   *  Returns the x coordinate of the pointer with the given pointer index.
   *  Pointer indices should be in the range 0..(N-1), with N being the total
   *  number of pointers provided by getPointerCount.
   */
  public abstract float getX(int index);

  /*
   * Returns the time when this event occurred.
   */
  public abstract long getEventTime();

  /*
   *  Returns the y coordinate of the pointer with the given pointer index.
   *  Pointer indices should be in the range 0..(N-1), with N being the total
   *  number of pointers provided by getPointerCount.
   */
  public abstract float getY(int index);

  /**
   * Returns the number of pointers in this event.
   */
  public abstract int getPointerCount();

  /*
   * Returns the x precision of the touch event.
   */
  public abstract float getXPrecision();

  /*
   * Returns the y precision of the touch event.
   */
  public abstract float getYPrecision();

  /*
   * Recycles the event.
   */
  public abstract void recycle();

  /*
   * Returns the distance between the first and the last pointer.
   */
  public final float getSpan() {
    // With one pointer, first and last are the same, so the span is 0. Pointers at (0,0) and (3,4)
    // give 5.
    if (this.spanCache == null) {
      float dx = this.getX(0) - this.getX(this.getPointerCount() - 1);
      float dy = this.getY(0) - this.getY(this.getPointerCount() - 1);
      this.spanCache = (float) Math.sqrt(dy * dy + dx * dx);
    }

    return this.spanCache;
  }

  /*
   * Returns the angle of the line from the first to the last pointer.
   */
  public final float getRotation() {
    // With one pointer both deltas are 0, and atan2(0, 0) gives 0.
    if (this.angleCache == null) {
      float firstX = this.getX(0);
      float firstY = this.getY(0);
      float lastX = this.getX(this.getPointerCount() - 1);
      float lastY = this.getY(this.getPointerCount() - 1);
      this.angleCache = MultiTouchInput.computeAngle(firstX, firstY, lastX, lastY);
    }

    return this.angleCache;
  }
}
