/*
 * Three-component float vector kept in a four-element array; no constructor sets the fourth slot,
 * which stays 0.
 */
package com.google.android.libraries.maps.geometry;

import java.util.Arrays;

public final class Vector3 {
  public final float[] values;

  @Override
  public final boolean equals(Object that) {
    if (this == that) {
      return true;
    }

    if (that instanceof Vector3) {
      Vector3 other = (Vector3) that;
      // Arrays.equals compares all four slots, including the fourth, which toString leaves out.
      return Arrays.equals(other.values, values);
    }

    return false;
  }

  @Override
  public final String toString() {
    return "[" + values[0] + ", " + values[1] + ", " + values[2] + "]";
  }

  public Vector3() {
    this.values = new float[4];
    this.values[0] = 0;
    this.values[1] = 0;
    this.values[2] = 0;
  }

  /**
   * The byte argument only selects this overload, which builds the unit vector (0, 0, 1).
   */
  public Vector3(byte unused) {
    this.values = new float[4];
    this.values[0] = 0;
    this.values[1] = 0;
    this.values[2] = 1;
  }

  /**
   * Copies the first three components; the fourth stays 0.
   */
  public Vector3(Vector3 other) {
    this.values = new float[4];
    this.values[0] = other.values[0];
    this.values[1] = other.values[1];
    this.values[2] = other.values[2];
  }
}
