/*
 * Represents an axis-aligned rectangle by its min and max corners and caches their midpoint in
 * center, which setBounds recomputes. contains and intersects are inclusive tests, and equals,
 * hashCode and toString use only the four bounds.
 */
package com.google.android.libraries.maps.cx;

import com.google.android.apps.gmm.map.api.model.zzar;

/**
 * An axis aligned bounding box
 */
public final class AxisAlignedBox {
  /**
   * Holds the midpoint, with zzb_4 as x and zzc as y. Only setBounds refreshes it, so writing the
   * public bound fields directly leaves it stale unless the caller also updates it.
   */
  public final zzar center;
  public float maxX;
  public float maxY;
  public float minX;
  public float minY;

  /**
   * Negative when minY exceeds maxY, since nothing here keeps the bounds ordered.
   */
  public final float getHeight() {
    return this.maxY - this.minY;
  }

  public final float getWidth() {
    return this.maxX - this.minX;
  }

  public AxisAlignedBox(float minX, float minY, float maxX, float maxY) {
    this.center = new zzar();
    setBounds(minX, minY, maxX, maxY);
  }

  /**
   * Leaves all four bounds at zero until setBounds is called.
   */
  public AxisAlignedBox() {
    this.center = new zzar();
  }

  public final void setBounds(float minX, float minY, float maxX, float maxY) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
    zzar boxCenter = this.center;
    boxCenter.zzb_4 = (minX + maxX) * 0.5f;
    boxCenter.zzc = (minY + maxY) * 0.5f;
  }

  public final boolean contains(zzar point) {
    float x = point.zzb_4;
    float y = point.zzc;
    return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
  }

  public final boolean intersects(AxisAlignedBox axisAlignedBox) {
    // Edges are inclusive, so boxes that only touch, such as maxX 5 against minX 5, count as
    // intersecting.
    return this.minX <= axisAlignedBox.maxX && this.minY <= axisAlignedBox.maxY && this.maxX >= axisAlignedBox.minX && this.maxY >= axisAlignedBox.minY;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AxisAlignedBox)) {
      return false;
    }
    AxisAlignedBox axisAlignedBox = (AxisAlignedBox) obj;
    if (this.minX == axisAlignedBox.minX && this.maxX == axisAlignedBox.maxX && this.minY == axisAlignedBox.minY && this.maxY == axisAlignedBox.maxY) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int minXBits = Float.floatToIntBits(this.minX);
    int minYBits = Float.floatToIntBits(this.minY);
    int maxXBits = Float.floatToIntBits(this.maxX);
    return (((((minXBits + 31) * 31) + minYBits) * 31) + maxXBits) * 31 + Float.floatToIntBits(this.maxY);
  }

  @Override
  public final String toString() {
    float left = this.minX;
    float top = this.minY;
    float right = this.maxX;
    float bottom = this.maxY;
    StringBuilder sb = new StringBuilder(76);
    sb.append("AABB[[");
    sb.append(left);
    sb.append(", ");
    sb.append(top);
    sb.append("], [");
    sb.append(right);
    sb.append(", ");
    sb.append(bottom);
    sb.append("]]");
    return sb.toString();
  }
}
