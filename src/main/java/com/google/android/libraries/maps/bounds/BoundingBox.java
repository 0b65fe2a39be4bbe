/*
 * Holds a copied list of values plus a center and a radius derived from two Vector3 corners; the
 * private constructor, run by the static initializer with empty inputs, is the only construction
 * path.
 */
package com.google.android.libraries.maps.bounds;

import com.google.android.libraries.maps.geometry.Vector3;

import java.util.ArrayList;

public final class BoundingBox {
  private final ArrayList<Object> values = new ArrayList<>();
  private final Vector3 center;
  private final float radius;

  static {
    new BoundingBox(new ArrayList<>(), new Vector3(), new Vector3());
  }

  private BoundingBox(ArrayList<Object> values, Vector3 minimum, Vector3 maximum) {
    this.values.addAll(values);

    // Center is maximum halved, then offset by minimum on each axis: minimum (1,2,3) and maximum
    // (4,6,8) give (3,5,7).
    this.center = new Vector3(maximum);
    this.center.values[0] *= 0.5f;
    this.center.values[1] *= 0.5f;
    this.center.values[2] *= 0.5f;
    this.center.values[0] += minimum.values[0];
    this.center.values[1] += minimum.values[1];
    this.center.values[2] += minimum.values[2];

    float[] values2 = maximum.values;
    // Picks the largest of maximum's three components: for (4,6,8), 4 > 6 fails, so the result is
    // max(6,8) = 8.
    this.radius = values2[0] > values2[1]
        ? Math.max(values2[0], values2[2])
        : Math.max(values2[1], values2[2]);
  }
}
