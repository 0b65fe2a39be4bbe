/*
 * Models a rotated rectangle by its center, the half-extent vectors abscissa and ordinate, its
 * four corners and an enclosing AxisAlignedBox, all derived together by setFrame. translate moves
 * that state without changing the orientation. contains and intersects first reject using the
 * enclosing bounds. They then treat angles within about 0.001 radians of zero as unrotated,
 * letting the bounds decide; otherwise they run edge or axis tests that write into the shared
 * scratch vector.
 */
package com.google.android.libraries.maps.cx;

import util.StringBuilderAppender;

import com.google.android.apps.gmm.map.api.model.zzar;

/**
 * An oriented bounding box of arbitrary two dimensional rotation.
 */
public final class OrientedBox {
  /**
   * Scratch vector that holds the offset between two box centers.
   */
  public final zzar scratch;

  /**
   * Half-extent vector along the box's x axis.
   */
  public zzar abscissa;

  /**
   * Axis aligned bounds of the box, used as a quick rejection test.
   */
  public final AxisAlignedBox bounds;

  /**
   * The center of bounding box.
   */
  public zzar center;

  /**
   * Corners of the box.
   */
  public zzar vertex0;
  public zzar vertex1;
  public zzar vertex2;
  public zzar vertex3;

  /**
   * Half-extent vector along the box's y axis.
   */
  public zzar ordinate;

  /**
   * Rotation of the box in radians.
   */
  public double angle;

  public OrientedBox() {
    this.scratch = new zzar();
    this.center = new zzar();
    this.abscissa = new zzar();
    this.ordinate = new zzar();
    this.vertex0 = new zzar();
    this.vertex1 = new zzar();
    this.vertex2 = new zzar();
    this.vertex3 = new zzar();
    this.bounds = new AxisAlignedBox();
  }

  /**
   * Maps 0 to 3 onto vertex0 to vertex3; any other index throws ArrayIndexOutOfBoundsException.
   */
  public final zzar getVertex(int i) {
    if (i == 0) {
      return this.vertex0;
    }
    if (i == 1) {
      return this.vertex1;
    }
    if (i == 2) {
      return this.vertex2;
    }
    if (i == 3) {
      return this.vertex3;
    }
    throw new ArrayIndexOutOfBoundsException();
  }

  /**
   * Rebuilds every derived field from the center, angle and half-extents and returns this. For
   * example, center (10, 20), angle 0, halfWidth 3 and halfHeight 2 give abscissa (3, 0), ordinate
   * (0, 2), corners (13, 22), (7, 22), (7, 18) and (13, 18), and bounds from (7, 18) to (13, 22).
   */
  public final OrientedBox setFrame(float centerX, float centerY, double angle, float halfWidth, float halfHeight) {
    zzar centerPoint = this.center;
    centerPoint.zzb_4 = centerX;
    centerPoint.zzc = centerY;
    this.angle = angle;
    float cos = (float) Math.cos(angle);
    float sin = (float) Math.sin(angle);
    float abscissaX = cos * halfWidth;
    float abscissaY = halfWidth * sin;
    this.abscissa.zzb_4 = abscissaX;
    this.abscissa.zzc = abscissaY;
    // The ordinate is perpendicular to the abscissa direction and is scaled by halfHeight.
    float ordinateX = -sin * halfHeight;
    float ordinateY = halfHeight * cos;
    this.ordinate.zzb_4 = ordinateX;
    this.ordinate.zzc = ordinateY;
    zzar corner0 = this.vertex0;
    float forwardX = centerX + abscissaX;
    float forwardY = centerY + abscissaY;
    corner0.zzb_4 = forwardX + ordinateX;
    corner0.zzc = forwardY + ordinateY;
    zzar corner1 = this.vertex1;
    float backwardX = centerX - abscissaX;
    float backwardY = centerY - abscissaY;
    corner1.zzb_4 = backwardX + ordinateX;
    corner1.zzc = backwardY + ordinateY;
    zzar corner2 = this.vertex2;
    corner2.zzb_4 = backwardX - ordinateX;
    corner2.zzc = backwardY - ordinateY;
    zzar corner3 = this.vertex3;
    float corner3X = forwardX - ordinateX;
    float corner3Y = forwardY - ordinateY;
    corner3.zzb_4 = corner3X;
    corner3.zzc = corner3Y;
    // Seeds the bounds from corners 0 and 1, ordering each pair, then widens them with corners 2
    // and 3. In the example, x values 13 and 7 swap to give minX 7 and maxX 13, and equal y values
    // of 22 set both minY and maxY to 22 before corner 2 lowers minY to 18.
    float minX = corner0.zzb_4;
    float minY = corner0.zzc;
    float maxX = corner1.zzb_4;
    if (maxX < minX) {
      float swap = maxX;
      maxX = minX;
      minX = swap;
    } else if (!(maxX > minX)) {
      maxX = minX;
    }
    float maxY = corner1.zzc;
    if (maxY < minY) {
      float swap = maxY;
      maxY = minY;
      minY = swap;
    } else if (!(maxY > minY)) {
      maxY = minY;
    }
    float corner2X = corner2.zzb_4;
    if (corner2X < minX) {
      minX = corner2X;
    } else if (corner2X > maxX) {
      maxX = corner2X;
    }
    float corner2Y = corner2.zzc;
    if (corner2Y < minY) {
      minY = corner2Y;
    } else if (corner2Y > maxY) {
      maxY = corner2Y;
    }
    if (corner3X < minX) {
      minX = corner3X;
    } else if (corner3X > maxX) {
      maxX = corner3X;
    }
    if (corner3Y < minY) {
      minY = corner3Y;
    } else if (corner3Y > maxY) {
      maxY = corner3Y;
    }
    this.bounds.setBounds(minX, minY, maxX, maxY);
    return this;
  }

  /**
   * Passes the center and each corner, together with the offset, to zzar.zza and writes the result
   * back in place. It then shifts the enclosing bounds and their center by the offset's
   * components; angle, abscissa and ordinate stay as they are.
   */
  public final void translate(zzar offset) {
    zzar.zza(this.center, offset, this.center);
    zzar.zza(this.vertex0, offset, this.vertex0);
    zzar.zza(this.vertex1, offset, this.vertex1);
    zzar.zza(this.vertex2, offset, this.vertex2);
    zzar.zza(this.vertex3, offset, this.vertex3);
    AxisAlignedBox axisAlignedBox = this.bounds;
    float dx = offset.zzb_4;
    float dy = offset.zzc;
    axisAlignedBox.minX += dx;
    axisAlignedBox.minY += dy;
    axisAlignedBox.maxX += dx;
    axisAlignedBox.maxY += dy;
    zzar boxCenter = axisAlignedBox.center;
    zzar.zza(boxCenter, offset, boxCenter);
  }

  /**
   * Separating axis test of the given center offset against this box's extents.
   */
  public final boolean isSeparatedOnAxis(zzar offset, zzar axis) {
    // Returns false early when the offset term is below the axis's own term, so the box terms are
    // only computed past that point. Separation needs the offset term to reach the sum of the
    // abscissa, ordinate and axis terms.
    float axisProjection = axis.zzc(axis);
    float offsetProjection = Math.abs(offset.zzc(axis));
    if (offsetProjection < axisProjection) {
      return false;
    }
    float abscissaProjection = Math.abs(this.abscissa.zzc(axis));
    return offsetProjection >= Math.abs(this.ordinate.zzc(axis)) + abscissaProjection + axisProjection;
  }

  /**
   * Same test as isSeparatedOnAxis, but the box terms come from the given box's half-width times
   * the axis's zzb_4 and its half-height times the axis's zzc field.
   */
  private static boolean isSeparatedOnBoxAxis(zzar offset, zzar axis, AxisAlignedBox axisAlignedBox) {
    float axisProjection = axis.zzc(axis);
    float offsetProjection = Math.abs(offset.zzc(axis));
    if (offsetProjection < axisProjection) {
      return false;
    }
    float widthProjection = Math.abs((axisAlignedBox.maxX - axisAlignedBox.minX) / 2.0f * axis.zzb_4);
    return offsetProjection >= Math.abs((axisAlignedBox.maxY - axisAlignedBox.minY) / 2.0f * axis.zzc) + widthProjection + axisProjection;
  }

  /**
   * Requires touching or overlapping bounds first; a near-zero angle then lets that overlap
   * decide. If either box's center lies inside the other, the result is true. Otherwise only this
   * box's ordinate and abscissa are tried as separating axes, with the center offset stored in
   * scratch.
   */
  public final boolean intersects(AxisAlignedBox axisAlignedBox) {
    if (!axisAlignedBox.intersects(this.bounds)) {
      return false;
    }
    double rotation = this.angle;
    if (-0.0010000000474974513d < rotation && rotation < 0.0010000000474974513d) {
      return true;
    }
    zzar boxCenter = axisAlignedBox.center;
    if (!contains(boxCenter)) {
      if (axisAlignedBox.contains(this.center)) {
        return true;
      }
      zzar offset = this.scratch;
      zzar.zzb(boxCenter, this.center, offset);
      if (isSeparatedOnBoxAxis(offset, this.ordinate, axisAlignedBox)) {
        return false;
      }
      if (isSeparatedOnBoxAxis(offset, this.abscissa, axisAlignedBox)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    OrientedBox orientedBox;
    if (this == obj) {
      return true;
    }
    // Compares center, abscissa and ordinate only, not angle, corners or bounds; hashCode combines
    // the same three fields.
    if (!(obj instanceof OrientedBox) || ((!this.center.equals((orientedBox = (OrientedBox) obj).center)) || !this.abscissa.equals(orientedBox.abscissa)) || !this.ordinate.equals(orientedBox.ordinate)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return ((this.center.hashCode() ^ 31) * 31 ^ this.abscissa.hashCode()) * 31 ^ this.ordinate.hashCode();
  }

  @Override
  public final String toString() {
    String centerText = String.valueOf(this.center);
    double rotation = this.angle;
    String abscissaText = String.valueOf(this.abscissa);
    String ordinateText = String.valueOf(this.ordinate);
    StringBuilder sb = new StringBuilder(centerText.length() + 66 + abscissaText.length() + ordinateText.length());
    sb.append("OBB{center: ");
    sb.append(centerText);
    sb.append(" angle ");
    sb.append(rotation);
    sb.append(" abscissa: ");
    sb.append(abscissaText);
    return StringBuilderAppender.appendAndBuild(sb, " ordinate: ", ordinateText, "}");
  }

  /**
   * A near-unrotated box's edges coincide with its bounds, so the inclusive bounds test alone
   * decides.
   */
  public final boolean contains(zzar point) {
    double rotation = this.angle;
    if (-0.0010000000474974513d < rotation && rotation < 0.0010000000474974513d) {
      return this.bounds.contains(point);
    }
    if (!this.bounds.contains(point)) {
      return false;
    }
    // The point must lie on the inner side of every edge.
    return !(zzar.zzc(this.vertex3, this.vertex0, point) < 0.0f)
        && !(zzar.zzc(this.vertex0, this.vertex1, point) < 0.0f)
        && !(zzar.zzc(this.vertex1, this.vertex2, point) < 0.0f)
        && !(zzar.zzc(this.vertex2, this.vertex3, point) < 0.0f);
  }
}
