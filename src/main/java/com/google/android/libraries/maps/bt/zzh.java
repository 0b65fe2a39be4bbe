package com.google.android.libraries.maps.bt;

import android.view.MotionEvent;

import com.google.android.libraries.maps.ij.zzae;

/**
 * Snapshot of a multi-touch motion event.
 */
public final class zzh {

  /**
   * Returns angle between two pointers.
   * @param startX Pointer 1 X coordinate.
   * @param startY Pointer 1 Y coordinate.
   * @param stopX Pointer 2 X coordinate.
   * @param stopY Pointer 2 Y coordinate.
   * @return The angle (in radians) between the two pointers, computed as atan2(dx, dy).
   */
  public static float zza(float startX, float startY, float stopX, float stopY) {
    // X difference comes first, so the angle is measured from the Y axis: (0,0)→(0,1) gives 0 and
    // (0,0)→(1,0) gives π/2.
    return (float) Math.atan2(stopX - startX, stopY - startY);
  }

  private MotionEvent zze;
  public final int zzd;  // event.getPointerCount()
  public final long zzc;  // event.getEventTime()
  public final float zza;  // atan2(p1.x - p2.x, p1.y - p2.y)
  public final float zzb;  // hypot(p1.x - p2.x, p1.y - p2.y)

  /**
   * Count, time, span and angle are computed here, so they stay valid after the event is recycled.
   */
  public zzh(MotionEvent event) {
    this.zze = event;
    this.zzd = event.getPointerCount();
    // With a single pointer, span and angle stay 0.
    float span = 0.0f;
    float angle = 0.0f;

    if (zzd > 1) {
      // Indices start at pointer 0, so pointers that all sit at one point give span 0.
      int minX = 0;
      int maxX = 0;
      int minY = 0;
      int maxY = 0;
      double x1 = event.getX(0);
      double x2 = event.getX(0);
      double y1 = event.getY(0);
      double y2 = event.getY(0);

      for (int i = 1; i < zzd; ++i) {
        double x = event.getX(i);
        double y = event.getY(i);
        if (x1 > x) {
          x1 = x;
          minX = i;
        }
        if (x2 < x) {
          x2 = x;
          maxX = i;
        }
        if (y1 > y) {
          y1 = y;
          minY = i;
        }
        if (y2 < y) {
          y2 = y;
          maxY = i;
        }
      }

      // Measure between the pointers spanning the wider axis.
      int i = x2 - x1 > y2 - y1 ? minX : minY;
      // On equal ranges the Y axis is used.
      int j = x2 - x1 > y2 - y1 ? maxX : maxY;
      // The smaller end minus the larger end: pointers at (100,50) and (300,80) give xSpan -200,
      // ySpan -30, span ≈ 202.2 and angle ≈ -1.72.
      double xSpan = event.getX(i) - event.getX(j);
      double ySpan = event.getY(i) - event.getY(j);
      angle = (float) Math.atan2(xSpan, ySpan);
      span = (float) Math.hypot(xSpan, ySpan);
    }

    this.zzb = span;
    this.zza = angle;
    this.zzc = event.getEventTime();
  }

  /**
   * Returns X value for a pointer index.
   */
  public final float zza(int pointerIndex) {
    // After zza() clears zze, reads reach this check with a null event.
    zzae.zza(this.zze, "Event has been recycled.");
    return this.zze.getX(pointerIndex);
  }

  /**
   * Returns Y value for a pointer index.
   */
  public final float zzb(int pointerIndex) {
    zzae.zza(this.zze, "Event has been recycled.");
    return this.zze.getY(pointerIndex);
  }

  /**
   * Recycles the MotionEvent, to be called when it's no longer needed for later access.
   */
  public final void zza() {
    zzae.zza(this.zze, "Event has been recycled.");
    zze.recycle();
    // Clearing the reference sends a second zza() to the check instead of recycling the event
    // twice.
    zze = null;
  }
}
