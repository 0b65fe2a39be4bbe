/*
 * Wraps a 16-float array used with android.opengl.Matrix, which stores matrices in column-major
 * order, and tracks whether the matrix is known to be the identity. Each mutator works in place,
 * updates isIdentity and returns this so calls can be chained. copyFrom copies both the floats and
 * the flag.
 */
package com.google.android.libraries.maps.geometry;

import android.opengl.Matrix;

public final class Matrix4 {
  public final float[] matrix;
  public boolean isIdentity;

  public final Matrix4 setIdentity() {
    Matrix.setIdentityM(this.matrix, 0);
    this.isIdentity = true;

    return this;
  }

  /**
   * Overwrites only indices 12 to 14, the translation column, leaving rotation and scale as they
   * are; translate instead multiplies by a translation.
   */
  public final Matrix4 setTranslation(float x, float y, float z) {
    float[] matrix = this.matrix;
    matrix[12] = x;
    matrix[13] = y;
    matrix[14] = z;

    // The flag is conservative: it becomes false after any change, even one that keeps the
    // identity, such as setTranslation(0, 0, 0).
    this.isIdentity = false;

    return this;
  }

  public final Matrix4 scale(float scaleX, float scaleY, float scaleZ) {
    Matrix.scaleM(this.matrix, 0, scaleX, scaleY, scaleZ);

    this.isIdentity = false;

    return this;
  }

  public final Matrix4 translate(float x, float y, float z) {
    Matrix.translateM(this.matrix, 0, x, y, z);

    this.isIdentity = false;

    return this;
  }

  public final Matrix4 rotate(Vector3 axis, float angle) {
    // angle is in degrees, as Matrix.rotateM expects; only the first three values of axis are
    // used.
    Matrix.rotateM(matrix, 0, angle, axis.values[0], axis.values[1], axis.values[2]);

    this.isIdentity = false;

    return this;
  }

  public final Matrix4 copyFrom(Matrix4 other) {
    // Copies all 16 floats, so other.matrix must hold at least 16.
    System.arraycopy(other.matrix, 0, this.matrix, 0, 16);
    this.isIdentity = other.isIdentity;

    return this;
  }

  public Matrix4() {
    // Starts as the identity, with ones at indices 0, 5, 10 and 15.
    this.matrix = new float[16];
    this.matrix[0] = 1;
    this.matrix[1] = 0;
    this.matrix[2] = 0;
    this.matrix[3] = 0;
    this.matrix[4] = 0;
    this.matrix[5] = 1;
    this.matrix[6] = 0;
    this.matrix[7] = 0;
    this.matrix[8] = 0;
    this.matrix[9] = 0;
    this.matrix[10] = 1;
    this.matrix[11] = 0;
    this.matrix[12] = 0;
    this.matrix[13] = 0;
    this.matrix[14] = 0;
    this.matrix[15] = 1;
    this.isIdentity = true;
  }

  @Override
  public final String toString() {
    float[] matrix = this.matrix;
    StringBuilder builder = new StringBuilder();

    for (int index = 0; index < 16; index++) {
      builder.append(matrix[index] + "  ");

      // Ends a line of text after every four values; since storage is column-major, each printed
      // line is one column of the matrix.
      if (index % 4 == 3) {
        builder.append("\n");
      }
    }

    return builder.toString();
  }
}
