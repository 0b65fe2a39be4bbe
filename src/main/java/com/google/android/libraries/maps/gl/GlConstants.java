/*
 * Static render constants: a color scale equal to the geometry unit scale divided by 255, a
 * 14-entry int table that is uploaded elsewhere as seven int pairs, and a texture size.
 */
package com.google.android.libraries.maps.gl;

import com.google.android.apps.gmm.map.internal.vector.gl.GeometryUtil;
import com.google.android.libraries.maps.util.MathUtil;

public final class GlConstants {
  public static final double COLOR_SCALE;
  public static final int LEVEL_COUNT = 14;
  public static final int[] SEQUENCE_TABLE;
  public static final int TEXTURE_SIZE;

  static {
    COLOR_SCALE = ((double) GeometryUtil.UNIT_SCALE) / 255.0d;
    int i = MathUtil.ZERO;
    SEQUENCE_TABLE = new int[]{0, 2, 2, 2, 0, 1, 2, 1, 0, 0, 2, 0, 1, 0};
    // Smallest power of two, starting at 16, that is not below 22.
    int i2 = 16;
    // With these bounds the loop runs once, so TEXTURE_SIZE is 32.
    while (i2 < 22) {
      i2 <<= 1;
    }
    TEXTURE_SIZE = i2;
  }
}
